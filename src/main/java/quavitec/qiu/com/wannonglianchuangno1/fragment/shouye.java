/*
 * Builds the home tab from three requests whose replies arrive in separate callbacks: the
 * carousel, the nine commodity groups and the supplier list. init wires every click that needs no
 * server data, and the parallel id tables tie title i, image i and grid i to the same group.
 * loading then sends the requests. Each reply handler checks that the fragment is still attached
 * before touching views. sup_model is shared: the supplier reply replaces it, and the supplier
 * grid's click handler reads ids from it by position.
 */
package quavitec.qiu.com.wannonglianchuangno1.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.squareup.okhttp.Request;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import quavitec.qiu.com.wannonglianchuangno1.InvitationActivity;
import quavitec.qiu.com.wannonglianchuangno1.PartitionActivity;
import quavitec.qiu.com.wannonglianchuangno1.R;
import quavitec.qiu.com.wannonglianchuangno1.SupplierActivity;
import quavitec.qiu.com.wannonglianchuangno1.SupplierActivity2;
import quavitec.qiu.com.wannonglianchuangno1.UrlIp.UrlIp;
import quavitec.qiu.com.wannonglianchuangno1.adapter.bashiAdapter;
import quavitec.qiu.com.wannonglianchuangno1.adapter.ershiAdapter;
import quavitec.qiu.com.wannonglianchuangno1.adapter.jingpinAdapter;
import quavitec.qiu.com.wannonglianchuangno1.adapter.meirituijianAdapter;
import quavitec.qiu.com.wannonglianchuangno1.adapter.miaoAdapter;
import quavitec.qiu.com.wannonglianchuangno1.adapter.tehuiAdapter;
import quavitec.qiu.com.wannonglianchuangno1.adapter.wushiAdapter;
import quavitec.qiu.com.wannonglianchuangno1.adapter.ybwAdapter;
import quavitec.qiu.com.wannonglianchuangno1.adapter.yibaiAdapter;
import quavitec.qiu.com.wannonglianchuangno1.adapter.yibaierAdapter;
import quavitec.qiu.com.wannonglianchuangno1.model.AdvertisementModle;
import quavitec.qiu.com.wannonglianchuangno1.model.ShouyeImgList;
import quavitec.qiu.com.wannonglianchuangno1.model.ShouyeImgListlist;
import quavitec.qiu.com.wannonglianchuangno1.model.supModel;
import quavitec.qiu.com.wannonglianchuangno1.util.OkHttpClientManager;
import quavitec.qiu.com.wannonglianchuangno1.wpxqing;

/**
 * 首页: carousel, five subarea entries, the nine commodity groups (0 seckill, 1 preferential,
 * 2-7 rebate 20%-150%, 8 boutique) and the suppliers.
 */
public class shouye extends Fragment {
    // Per group: title, advertising image and grid ids, and the PartitionActivity itemId its title
    // opens (0: the seckill title opens nothing).
    private static final int[] TITLES = {R.id.tv_miao, R.id.tv_tehui, R.id.tv_ershi, R.id.tv_wushi, R.id.tv_bashi,
            R.id.tv_yibai, R.id.tv_yibaier, R.id.tv_ybw, R.id.tv_jingpin};
    /**
     * These tables share the order of TITLES. The index into any of them is the group index that
     * the reply handler also uses for list.get(i) and partitions.get(i).
     */
    private static final int[] IMAGES = {R.id.img_miao, R.id.img_tehui, R.id.img_ershi, R.id.img_wushi, R.id.img_bashi,
            R.id.img_yibai, R.id.img_yibaier, R.id.img_ybw, R.id.img_jingpin};
    private static final int[] GRIDS = {R.id.gv_miao, R.id.gv_tehui, R.id.gv_ershi, R.id.gv_wushi, R.id.gv_bashi,
            R.id.gv_yibai, R.id.gv_yibaier, R.id.gv_ybw, R.id.gv_jingpin};
    /**
     * Example: index 1 (the preferential title) opens itemId 13, and index 8 (boutique) opens 14.
     * The loop in init skips index 0, so its 0 is never sent.
     */
    private static final int[] PARTITIONS = {0, 13, 7, 8, 9, 10, 11, 12, 14};
    // 旅游区 2, 国外区 3, 孕婴区 4, 学生区 5, 营养区 6
    private static final int[] SUBAREAS = {R.id.tv_lvyou, R.id.tv_guowai, R.id.tv_yunying, R.id.tv_xuesheng, R.id.tv_yingyang};

    private View view;
    private Banner banner;
    private GridView gv_supplier;
    /**
     * Starts as an empty model and is swapped for the server's reply. The supplier grid has no
     * adapter until then, so its click handler cannot run against the empty one.
     */
    private supModel sup_model = new supModel();

    /** Reply of selectShouye: list holds the nine groups, partitions their titles and images. */
    static class ShouyeModel {
        /**
         * 10000 is treated as success; any other value shows the error toast and leaves the grids
         * empty.
         */
        int error_code;
        /**
         * One inner list per group, indexed like the id tables. The reply must carry at least nine
         * groups and nine partitions, because the handler indexes both from 0 to 8.
         */
        List<List<ShouyeImgListlist>> list;
        List<ShouyeImgList> partitions;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fragmentshouye, container, false);
        // init must come before loading, because the reply callbacks use the banner, the supplier
        // grid and the view that init sets up.
        init();
        loading();
        return view;
    }

    private void init() {
        banner = (Banner) view.findViewById(R.id.banner);
        gv_supplier = (GridView) view.findViewById(R.id.gv_supplier);
        view.findViewById(R.id.tv_sousuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), InvitationActivity.class));
            }
        });
        view.findViewById(R.id.tv_quanbu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SupplierActivity.class));
            }
        });
        for (int i = 0; i < SUBAREAS.length; i++) {
            fenqu(SUBAREAS[i], i + 2);
        }
        // The loop starts at 1, so the seckill title gets no click handler; titles 1 to 8 open
        // PARTITIONS[i].
        for (int i = 1; i < TITLES.length; i++) {
            fenqu(TITLES[i], PARTITIONS[i]);
        }
        gv_supplier.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), SupplierActivity2.class);
                // position indexes the same supplies list that the adapter was built from in the
                // supplier reply.
                intent.putExtra("itemId", sup_model.getSupplies().get(position).id);
                startActivity(intent);
            }
        });
    }

    /** The view with this id opens PartitionActivity with itemId. */
    private void fenqu(int id, final int itemId) {
        // itemId is final, so each anonymous listener keeps its own value.
        view.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PartitionActivity.class);
                intent.putExtra("itemId", itemId);
                startActivity(intent);
            }
        });
    }

    private void loading() {
        //轮播图
        OkHttpClientManager.postAsyn(UrlIp.ip + "selectCarousel_figure.IPIEN", new OkHttpClientManager.ResultCallback<AdvertisementModle>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getContext(), "错误", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(AdvertisementModle response) {
                // A reply can arrive after the fragment is detached, when getContext() would be
                // null, so it is dropped.
                if (!isAdded()) return;
                List<String> images = new ArrayList<String>();
                for (AdvertisementModle.Carousel_Figure figure : response.getCarousel_figure()) {
                    // Each image name is appended to the server base under image/carousel_figure/.
                    images.add(UrlIp.ip + "image/carousel_figure/" + figure.getImageName());
                }
                // Glide loads each path string into the ImageView the banner supplies.
                banner.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        Glide.with(context).load(path).into(imageView);
                    }
                });
                banner.setImages(images);
                banner.setBannerAnimation(Transformer.Default);
                banner.isAutoPlay(true);
                banner.setBannerStyle(2);
                banner.setDelayTime(1500);
                banner.setIndicatorGravity(6);
                banner.start();
            }
        });
        //九个商品分区
        OkHttpClientManager.postAsyn(UrlIp.ip + "selectShouye.IPIEN", new OkHttpClientManager.ResultCallback<ShouyeModel>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getContext(), "错误", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(ShouyeModel response) {
                // Same detachment guard as the carousel reply.
                if (!isAdded()) return;
                if (response.error_code != 10000) {
                    Toast.makeText(getContext(), "错误", Toast.LENGTH_LONG).show();
                    return;
                }
                final List<List<ShouyeImgListlist>> list = response.list;
                Context c = getContext();
                // The adapter order matches GRIDS, so adapters[i] goes to grid i. Every adapter
                // receives the whole list, while the click handler below reads list.get(i), so
                // adapter i must present group i in that list's order.
                BaseAdapter[] adapters = {new miaoAdapter(list, c), new tehuiAdapter(list, c), new ershiAdapter(list, c),
                        new wushiAdapter(list, c), new bashiAdapter(list, c), new yibaiAdapter(list, c),
                        new yibaierAdapter(list, c), new ybwAdapter(list, c), new jingpinAdapter(list, c)};
                for (int i = 0; i < GRIDS.length; i++) {
                    ShouyeImgList partition = response.partitions.get(i);
                    ((TextView) view.findViewById(TITLES[i])).setText(partition.commodity_partition_name);
                    // The group's advertising image is bound through xUtils' image loader from the
                    // same carousel_figure folder the banner uses.
                    x.image().bind((ImageView) view.findViewById(IMAGES[i]), UrlIp.ip + "image/carousel_figure/" + partition.advertising_chart);
                    // group is captured per iteration, so each grid's click handler resolves
                    // positions in its own group. A tap at position 2 of grid 3 opens wpxqing with
                    // list.get(3).get(2).commodity_id.
                    final List<ShouyeImgListlist> group = list.get(i);
                    GridView grid = (GridView) view.findViewById(GRIDS[i]);
                    grid.setAdapter(adapters[i]);
                    // The height is fixed only after the adapter is set, because gaodu measures
                    // rows through it.
                    gaodu(grid);
                    grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(getContext(), wpxqing.class);
                            intent.putExtra("itemId", group.get(position).commodity_id);
                            startActivity(intent);
                        }
                    });
                }
            }
        });
        //供应商
        OkHttpClientManager.postAsyn(UrlIp.ip + "selectSupplierAll.IPIEN", new OkHttpClientManager.ResultCallback<supModel>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getContext(), "错误", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(supModel response) {
                if (!isAdded()) return;
                // The model is replaced before the adapter is built, so the click handler reads
                // the same list the grid shows.
                sup_model = response;
                gv_supplier.setAdapter(new meirituijianAdapter(sup_model.getSupplies(), getContext()));
                gaodu(gv_supplier);
            }
        });
    }

    /** Sets a three-column grid inside the ScrollView tall enough to show every row. */
    private void gaodu(GridView grid) {
        // Each column gets a third of the screen width as an upper bound, matching the three
        // columns.
        int width = View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels / 3, View.MeasureSpec.AT_MOST);
        int height = 0;
        // Stepping by 3 measures the first item of each row. With 7 items, i takes 0, 3 and 6,
        // giving three rows, and the height is the sum of those three items' heights.
        for (int i = 0; i < grid.getAdapter().getCount(); i += 3) {
            View item = grid.getAdapter().getView(i, null, grid);
            // A height spec of 0 is UNSPECIFIED, so each item reports its natural height.
            item.measure(width, 0);
            height += item.getMeasuredHeight();
        }
        // Overriding the layout height keeps the grid from scrolling on its own; requestLayout
        // applies the new height.
        grid.getLayoutParams().height = height;
        grid.requestLayout();
    }
}
