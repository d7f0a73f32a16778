// Stand-in for xUtils 2's Selector, which no reachable registry serves: names the entity class DbUtils.findAll reads.
package com.lidroid.xutils.db.sqlite;

public class Selector<T> {
    public final Class<T> entityType;

    private Selector(Class<T> entityType) {
        this.entityType = entityType;
    }

    public static <T> Selector<T> from(Class<T> entityType) {
        return new Selector<T>(entityType);
    }
}
