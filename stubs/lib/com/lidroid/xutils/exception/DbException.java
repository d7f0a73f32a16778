// Stand-in for xUtils 2's DbException, which no reachable registry serves: thrown by DbUtils for database failures.
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    public DbException(Throwable cause) {
        super(cause);
    }
}
