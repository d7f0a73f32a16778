/*
 * Shows one commodity's detail screen and its cart, review and share actions. Xq picks a lookup by
 * id or by commodity code from the launching Intent and asks the server for the commodity. Its
 * reply fills the static model sm, the price and name views, the picture carousel and two picture
 * lists. initwpxq binds the views, and load fetches the reviews once a numeric id is known. Later
 * clicks read sm.id and User.user to add the item to the cart, post a review or fetch an
 * invitation code for sharing. Five tab buttons each show one of the panels l_yi to l_wu.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.squareup.okhttp.Request;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

import quavitec.qiu.com.wannonglianchuangno1.UrlIp.UrlIp;
import quavitec.qiu.com.wannonglianchuangno1.UrlIp.User;
import quavitec.qiu.com.wannonglianchuangno1.adapter.EvaluateAdapter;
import quavitec.qiu.com.wannonglianchuangno1.adapter.wpxqingYiAdapter;
import quavitec.qiu.com.wannonglianchuangno1.model.CommodityEvaluateModel;
import quavitec.qiu.com.wannonglianchuangno1.model.EvaluateModel;
import quavitec.qiu.com.wannonglianchuangno1.model.spxqModel;
import quavitec.qiu.com.wannonglianchuangno1.util.OkHttpClientManager;

/**
 * Handles every click on the screen in onClick. It is set as the listener in initwpxq for the back
 * bar, the share text, the five tabs, the quantity buttons, the add-to-cart text, the cart bar and
 * the review button.
 */
public class wpxqing extends FragmentActivity implements View.OnClickListener {
    private LinearLayout fanhui;
    private FragmentManager fm;
    /**
     * The fragment fields are never assigned here. The tabs switch LinearLayout panels instead.
     */
    private Fragment fspxq,fzzry,fshfw,fpj;
    private RadioButton r_spxq;
    private RadioButton r_ggcs;
    private RadioButton r_zzry;
    private RadioButton r_shfw;
    private RadioButton r_pj;
    private ScrollView s;
    /**
     * Tab panels. Exactly one is visible at a time: l_yi on start, then whichever panel the last
     * tab click chose.
     */
    private LinearLayout l_yi, l_er, l_san, l_si, l_wu;
    private TextView spname,ggcsname,ggchandi;
    private TextView xianjia,fan,xian;
    private ListView wplist;
    /*
    * 购物车加
    * */
    private LinearLayout gouwucar;
    private Button wxian, wxjia;
    private TextView tianjia;
    /**
     * Quantity field for the cart. The minus, plus and add handlers parse it, and jiagouwuche
     * sends its raw text.
     */
    private EditText wxshu;
    /*
    * 商品保障
    * */
    private ImageView shangpinbaozheng;
    /*
    * 评论
    * */
    private EvaluateAdapter evaluateAdapter;
    private ListView lv_evaluate;
    private RelativeLayout rl_evaluate;
    private EditText ed_pingjianeirong;
    private Button but_pingjia;
    private wpxqingYiAdapter adapter;

    /**
     * Static, so one model object is shared by every instance of this activity. Each successful
     * detail response overwrites its fields, and the cart, review and share requests read sm.id
     * from it.
     */
    static spxqModel sm = new spxqModel();
    /**
     * Returns the introduce text of the shared model, as filled in by the latest successful
     * detail response.
     */
    public static String getIntroduce(){
        return sm.introduce;
    }

    private ListView wplv;

    /*
    * 转发
    * */
    private TextView share;

    private RelativeLayout relativeLayout5;

    /**
     * Receives sm after each successful detail response. bindingImg and bindingImg1 read only
     * element 0.
     */
    private List<spxqModel> spxqlist = new ArrayList<>();
    /**
     * Full image URLs for the carousel. This method never clears the list, so each successful
     * detail response appends its pictures to those already present.
     */
    private List<String> image_mingzi = new ArrayList<>();
    private List<EvaluateModel> evaluateModels = new ArrayList<>();

    private ListView wplist1;

    /**
     * Xq must come before initwpxq. It looks up rl_gouwu and rl_evaluate, which its own visibility
     * switch uses straight away. Its request reply writes to views that initwpxq looks up.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wpxqing);

        Xq();
        initwpxq();
        scrollToTop();

        // These panels are only assigned in initwpxq, so this reset has to follow it. Only the
        // first tab's panel is visible at start.
        l_yi.setVisibility(View.VISIBLE);
        l_er.setVisibility(View.GONE);
        l_san.setVisibility(View.GONE);
        l_si.setVisibility(View.GONE);
        l_wu.setVisibility(View.GONE);

    }


    /**
     * Looks up all views, attaches this activity as click listener and creates the review adapter.
     * It then calls load, which needs evaluateAdapter and lv_evaluate already set.
     */
    public void initwpxq() {
        ed_pingjianeirong = (EditText) findViewById(R.id.ed_pingjianeirong);
        but_pingjia = (Button) findViewById(R.id.but_pingjia);

        xian = (TextView) findViewById(R.id.xian);
        // Strikes through the original-price text, so it reads as the old price beside the current
        // one.
        xian.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        evaluateAdapter = new EvaluateAdapter(this);
        lv_evaluate = (ListView) findViewById(R.id.lv_evaluate);

        share = (TextView) findViewById(R.id.share);
        share.setOnClickListener(this);
        /*
        * 加购物车
        * */
        gouwucar = (LinearLayout) findViewById(R.id.gouwucar);
        tianjia = (TextView) findViewById(R.id.tianjia);
        wxian = (Button) findViewById(R.id.wxjian);
        wxjia = (Button) findViewById(R.id.wxjia);
        wxshu = (EditText) findViewById(R.id.wxshu);




        fanhui = (LinearLayout) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(this);

        fm = getSupportFragmentManager();

        /*
        * 商品保障
        * */
        shangpinbaozheng = (ImageView) findViewById(R.id.shangpinbaozheng);

        /*
        * 详情标签页
        * */
        r_spxq = (RadioButton)findViewById(R.id.r_spxq);
        r_ggcs = (RadioButton)findViewById(R.id.r_ggcs);
        r_zzry = (RadioButton)findViewById(R.id.r_zzry);
        r_shfw = (RadioButton)findViewById(R.id.r_shfw);
        r_pj = (RadioButton)findViewById(R.id.r_pj);

        r_spxq.setOnClickListener(this);
        r_ggcs.setOnClickListener(this);
        r_zzry.setOnClickListener(this);
        r_shfw.setOnClickListener(this);
        r_pj.setOnClickListener(this);

        l_yi = (LinearLayout) findViewById(R.id.l_yi);
        l_er = (LinearLayout) findViewById(R.id.l_er);
        l_san = (LinearLayout) findViewById(R.id.l_san);
        l_si = (LinearLayout) findViewById(R.id.l_si);
        l_wu = (LinearLayout) findViewById(R.id.l_wu);

        l_yi.setVisibility(View.VISIBLE);
        xianjia = (TextView) findViewById(R.id.xianjia);
        fan = (TextView) findViewById(R.id.fan);
        spname = (TextView) findViewById(R.id.spname);
        ggcsname = (TextView) findViewById(R.id.ggcsname);
        ggchandi = (TextView)findViewById(R.id.ggchandi);


        wxjia.setOnClickListener(this);
        wxian.setOnClickListener(this);
        tianjia.setOnClickListener(this);

        gouwucar.setOnClickListener(this);

        but_pingjia.setOnClickListener(this);

        // Asks for the reviews now if the Intent already carries an id of 0 or more. Otherwise
        // load returns and Xq's reply calls it again.
        load();
    }

    /**
     * Sizes a ListView to the sum of its rows' natural heights so that it can sit fully expanded
     * inside the ScrollView. The adapter must be a wpxqingYiAdapter or the cast throws. A list
     * with no adapter set is left as it is.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        wpxqingYiAdapter listAdapter = (wpxqingYiAdapter) listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes MeasureSpec UNSPECIFIED for both sides, so each row reports the
            // height it wants. Dividers are not added here, unlike in load. For example, three
            // rows of 120 px give a height of 360.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        //(params.height)是最后呈现的整个ListView的高度。
        params.height = totalHeight;
        listView.setLayoutParams(params);
    }

    private void setListViewHeightBasedOnChildren1(ListView listView) {
        // 获取ListView对应的Adapter
        wpxqingYiAdapter listAdapter = (wpxqingYiAdapter) wplist.getAdapter();
        if (listAdapter == null) {
            return;
        }

    }

    /**
     * post queues the scroll on the view's message queue, so it runs after the current onCreate
     * work instead of before the content has been laid out.
     */
    public void scrollToTop(){
        s = (ScrollView)findViewById(R.id.ss);
        s.post(new Runnable() {
            @Override
            public void run() {
                s.scrollTo(0, 0);
            }
        });
    }
    /**
     * Fills wplist with the pictures in commodity_chart_other of the first loaded model, then
     * expands it to full height. When spxqlist is empty, no adapter is set and the height step
     * returns early.
     */
    public void bindingImg(){
        wplist = (ListView)findViewById(R.id.wplist);
        final wpxqingYiAdapter adapter = new wpxqingYiAdapter(this);
        if(spxqlist!=null&&spxqlist.size()>0){
            adapter.setData(spxqlist.get(0).commodity_chart_other);
            wplist.setAdapter(adapter);
        }
        /*
        * 滑动冲突
        * */
        wplist.onTouchModeChanged(true);
        //ListView在ScrollView中无法正常显示全部内容，所以要设置ListView的显示高度
        setListViewHeightBasedOnChildren(wplist);
    }

    /**
     * Same as bindingImg, but for wplist1 and the model's honor field.
     */
    public void bindingImg1(){

        wplist1 = (ListView)findViewById(R.id.wplist1);
        final wpxqingYiAdapter adapter = new wpxqingYiAdapter(this);
        if(spxqlist!=null&&spxqlist.size()>0){
            adapter.setData(spxqlist.get(0).honor);
            wplist1.setAdapter(adapter);
        }
        //ListView在ScrollView中无法正常显示全部内容，所以要设置ListView的显示高度
        setListViewHeightBasedOnChildren(wplist1);


    }
    /*
    * 详情
    * */
    public void Xq(){

        /*
        * 购物车是否显示
        * */
        relativeLayout5 = (RelativeLayout) findViewById(R.id.rl_gouwu);
        /*
        * 评论是否显示
        * */
        rl_evaluate = (RelativeLayout) findViewById(R.id.rl_evaluate);
        int itemId = 0;
        String result = null;
        Intent intent = getIntent();
        if (intent != null) {
            itemId = intent.getIntExtra("itemId", -1);
            result = intent.getStringExtra("result");
        } else {
            finish();
        }
        // An itemId1 extra of 1 swaps the bottom bar: the cart bar is hidden and the review input
        // box is shown.
        if (intent.getIntExtra("itemId1",-1 )==1){
            relativeLayout5.setVisibility(View.GONE);
            rl_evaluate.setVisibility(View.VISIBLE);
        }
        final Banner bannerwpxq = (Banner)findViewById(R.id.bannerwpxq);

        String url;
        if (itemId == 0||itemId==-1){
            url = UrlIp.ip + "selectCommodityByCommodity_code.IPIEN?commodity_code="
                    + result;
        }else{
            url = UrlIp.ip + "selectCommodityById.IPIEN?id="
                    + itemId;
        }

        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getApplication(), "网络异常", Toast.LENGTH_LONG)
                        .show();
                Log.i("GM", "" + e.toString());
            }

            @Override
            public void onResponse(String response) {
                Log.i("GM", response);
                try {
                    JSONObject j = new JSONObject(response);
                    final int code = j.getInt("error_code");
                    // Only error_code 10000 fills the screen. Any other code is ignored without a
                    // message. A missing key throws JSONException, which is logged, so sm may be
                    // left partly updated.
                    if (code == 10000) {
                        JSONObject js = j.getJSONObject("commodity");
                        sm.id = js.getInt("id");
                        sm.commodity_rebate = js.getString("commodity_rebate");
                        sm.weight = js.getString("weight");
                        sm.sales_volume = js.getString("sales_volume");
                        sm.commodity_chart_other = js.getString("commodity_chart_other");
                        sm.introduce = js.getString("introduce");
                        sm.commodity_partition = js.getString("commodity_partition");
                        sm.production = js.getString("production");
                        sm.commodity_name = js.getString("commodity_name");
                        sm.commodity_remarks = js.getString("commodity_remarks");
                        sm.stock = js.getString("stock");
                        sm.commodity_type = js.getString("commodity_type");
                        sm.quality_period = js.getString("quality_period");
                        sm.storage_time = js.getString("storage_time");
                        sm.commodity_chart = js.getString("commodity_chart");
                        sm.supplier =js.getString("supplier");
                        sm.supplier_id =js.getString("supplier_id");
                        sm.show_state_id = js.getString("show_state_id");
                        sm.subarea_id = js.getString("subarea_id");
                        sm.specifications = js.getString("specifications");
                        sm.purchase_price = js.getString("purchase_price");
                        sm.commodity_type_id = js.getString("commodity_type_id");
                        sm.commodity_partition_id = js.getString("commodity_partition_id");
                        sm.commodity_price = js.getString("commodity_price");
                        sm.commodity_number = js.getString("commodity_number");
                        sm.freight = js.getString("freight");
                        sm.storage_form = js.getString("storage_form");
                        sm.grounding_time = js.getString("grounding_time");
                        sm.original_price = js.getString("original_price");
                        sm.honor = js.getString("honor");
                        // Opened by commodity code, the evaluations wait for the id found here.
                        if (getIntent().getIntExtra("itemId", -1) < 0) {
                            getIntent().putExtra("itemId", sm.id);
                            load();
                        }

                        spxqlist.add(sm);

                        // bindingImg and bindingImg1 run after sm has been appended to spxqlist.
                        // That is what lets their size check pass.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bindingImg();
                            }
                        });
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bindingImg1();
                            }
                        });

                        xianjia.setText("￥"+sm.commodity_price);
                        // An original price of exactly "0" hides the struck-through price. For
                        // example, commodity_price "12.5" with original_price "15" shows ￥12.5
                        // next to a struck-through ￥15.
                        if (sm.original_price.equals("0")){
                            xian.setVisibility(View.GONE);
                        }else {
                            xian.setText("￥"+sm.original_price);
                        }
                        // An absent or empty rebate hides the rebate label. Otherwise it reads 返
                        // followed by the value.
                        if(sm.commodity_rebate==null||sm.commodity_rebate.equals("")){
                            fan.setVisibility(View.GONE);
                        }else {
                            fan.setVisibility(View.VISIBLE);
                            fan.setText("返" + sm.commodity_rebate );
                        }
                        spname.setText(sm.commodity_name);
                        ggcsname.setText(sm.introduce);
                        ggchandi.setText(sm.production);

                        /*
                        * 轮播图
                        * */
                        String[] s3 = sm.commodity_chart.split(",");
                        // commodity_chart is a comma-separated list of file names. "a.jpg,b.jpg"
                        // adds two URLs, each under image/carousel_figure/ on the server.
                        for (int n=0;n<s3.length;n++){
                            image_mingzi.add(UrlIp.ip+"image/carousel_figure/"+s3[n]);
                        }
                        //设置图片加载器
                        bannerwpxq.setImageLoader(new GlideImageLoader());
                        bannerwpxq.setImages(image_mingzi);
                        //设置banner样式
                        bannerwpxq.setBannerAnimation(Transformer.Default);
                        //设置自动轮播
                        bannerwpxq.isAutoPlay(true);
                        //设置指示器的样式
                        bannerwpxq.setBannerStyle(2);
                        //设置轮播时间
                        bannerwpxq.setDelayTime(1500);
                        //设置指示器位置（当banner模式中有指示器时）
                        bannerwpxq.setIndicatorGravity(6);
                        bannerwpxq.start();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    Log.i("121212123",e.toString());
                }
            }
        });


    }
    @Override
    public void onClick(View v) {
        // Tab cases colour the chosen button rgb(230, 0, 18) and the other four black, then show
        // only that tab's panel.
        switch (v.getId()){
            case R.id.fanhui://返回
                finish();
                break;
            case R.id.share:
                // Sharing needs a logged-in user, because setInvitation sends User.user.id.
                if(User.user==null){
                    Toast.makeText(this,"请登录后分享商品",Toast.LENGTH_LONG).show();
                }else {
                    setInvitation();
                }
                break;
            case R.id.r_spxq://商品详情
                r_spxq.setTextColor(Color.rgb(230, 0, 18));
                r_ggcs.setTextColor(Color.rgb(0, 0, 0));
                r_zzry.setTextColor(Color.rgb(0, 0, 0));
                r_shfw.setTextColor(Color.rgb(0, 0, 0));
                r_pj.setTextColor(Color.rgb(0, 0, 0));
                l_yi.setVisibility(View.VISIBLE);
                l_er.setVisibility(View.GONE);
                l_san.setVisibility(View.GONE);
                l_si.setVisibility(View.GONE);
                l_wu.setVisibility(View.GONE);

                /*
                * 商品保障显示
                * */

                shangpinbaozheng.setVisibility(View.VISIBLE);
                break;
            case R.id.r_ggcs://广告词
                r_spxq.setTextColor(Color.rgb(0, 0, 0));
                r_ggcs.setTextColor(Color.rgb(230, 0, 18));
                r_zzry.setTextColor(Color.rgb(0, 0, 0));
                r_shfw.setTextColor(Color.rgb(0, 0, 0));
                r_pj.setTextColor(Color.rgb(0, 0, 0));
                l_yi.setVisibility(View.GONE);
                l_er.setVisibility(View.VISIBLE);
                l_san.setVisibility(View.GONE);
                l_si.setVisibility(View.GONE);
                l_wu.setVisibility(View.GONE);

                break;
            case R.id.r_zzry://资质荣誉
                r_spxq.setTextColor(Color.rgb(0, 0, 0));
                r_ggcs.setTextColor(Color.rgb(0, 0, 0));
                r_zzry.setTextColor(Color.rgb(230, 0, 18));
                r_shfw.setTextColor(Color.rgb(0, 0, 0));
                r_pj.setTextColor(Color.rgb(0, 0, 0));
                l_yi.setVisibility(View.GONE);
                l_er.setVisibility(View.GONE);
                l_san.setVisibility(View.VISIBLE);
                l_si.setVisibility(View.GONE);
                l_wu.setVisibility(View.GONE);

                break;
            case R.id.r_shfw://售后服务
                r_spxq.setTextColor(Color.rgb(0, 0, 0));
                r_ggcs.setTextColor(Color.rgb(0, 0, 0));
                r_zzry.setTextColor(Color.rgb(0, 0, 0));
                r_shfw.setTextColor(Color.rgb(230, 0, 18));
                r_pj.setTextColor(Color.rgb(0, 0, 0));
                l_yi.setVisibility(View.GONE);
                l_er.setVisibility(View.GONE);
                l_san.setVisibility(View.GONE);
                l_si.setVisibility(View.VISIBLE);
                l_wu.setVisibility(View.GONE);

                break;
            case R.id.r_pj://评价
                r_spxq.setTextColor(Color.rgb(0, 0, 0));
                r_ggcs.setTextColor(Color.rgb(0, 0, 0));
                r_zzry.setTextColor(Color.rgb(0, 0, 0));
                r_shfw.setTextColor(Color.rgb(0, 0, 0));
                r_pj.setTextColor(Color.rgb(230, 0, 18));
                l_yi.setVisibility(View.GONE);
                l_er.setVisibility(View.GONE);
                l_san.setVisibility(View.GONE);
                l_si.setVisibility(View.GONE);
                l_wu.setVisibility(View.VISIBLE);

                break;
            case R.id.wxjian://主页商品详情减
                // Empty or non-digit text in the quantity field counts as 0. Decrementing stops at 0.
                String s = wxshu.getText().toString();
                int i = 0;
                try { i = Integer.parseInt(s); } catch (NumberFormatException e) { }
                if (i>0){
                    i = i-1;
                    wxshu.setText(""+i);
                }
                break;
            // Empty or non-digit text counts as 0, so the first press gives 1. For example, "3"
            // becomes "4".
            case R.id.wxjia://主页商品详情加
                String sr = wxshu.getText().toString();
                int n = 0;
                try { n = Integer.parseInt(sr); } catch (NumberFormatException e) { }
                n = n+1;
                wxshu.setText(""+n);
                break;
            case R.id.tianjia://加购物车

                // Requires a logged-in user. A quantity of 0, or an empty or non-digit one, is
                // refused with a prompt instead of a request.
                if(User.user==null){
                    Toast.makeText(this,"请先登录",Toast.LENGTH_LONG).show();
                }else {
                    String sh = wxshu.getText().toString();
                    int p = 0;
                    try { p = Integer.parseInt(sh); } catch (NumberFormatException e) { }
                    if (p != 0) {

                        /*
                        * 加购物车
                        * */
                        jiagouwuche();

                    } else {
                        Toast.makeText(this, "请添加数量", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            // Goes back to MainActivity with the extra gouwuche set to 1. FLAG_ACTIVITY_CLEAR_TOP
            // finishes the activities above an existing MainActivity in the task, this one
            // included, instead of stacking a new copy on top.
            case R.id.gouwucar://购物车
                Intent intent1 = new Intent();
                intent1.setClass(this,MainActivity.class);
                intent1.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("gouwuche",1);
                startActivity(intent1);

                break;

            case R.id.but_pingjia://发布评价

                // Review text is trimmed first. Only 1 to 80 characters are sent, so text made
                // only of spaces counts as empty.
                String s1 = ed_pingjianeirong.getText().toString().trim();
                if (s1.length()<= 0) {
                    Toast.makeText(this, "请输入评价内容", Toast.LENGTH_LONG).show();
                } else if (s1.length() > 80) {
                    Toast.makeText(this, "您的输入内容超出长度", Toast.LENGTH_LONG).show();
                } else {
                    pingjia1(s1);
                }

                break;
            default:
               break;

        }
    }

    /**
     * Binds the first comma-separated file name in bean to image1 through xUtils. The limit of -1
     * keeps trailing empty parts, and split always returns at least one element, so split[0]
     * exists.
     */
    public void bingImage(ImageView image1, String bean) {
        String[] split = bean.split(",", -1);
        String urlima =UrlIp.ip +"image/carousel_figure/"+split[0];

        x.image().bind(image1,urlima);
    }


    /*
    * 加购物车
    *
    * */
    public void jiagouwuche(){

        String url= UrlIp.ip+"addShoppingcart.IPIEN";
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("user_id", User.user.id);
            jsonObject1.put("commodity_id",sm.id);
            jsonObject1.put("number",wxshu.getText().toString());
            jsonArray.put(jsonObject1);
            jsonObject.put("list", jsonArray);
        }catch (JSONException e){
            e.printStackTrace();
        }
        Map<String,String> map = new HashMap<String,String>();

        map.put("shoppingcarts",jsonObject.toString());
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getApplication(), "添加失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject j = new JSONObject(response);
                    int code = j.getInt("error_code");
                    // Only code 10000 gives feedback. Other codes and an unparsable reply end
                    // without a message.
                    if (code == 10000) {
                        Toast.makeText(getApplication(), "添加成功", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                }

            }
        },map);
    }


    /*
     * 评价
     * */
    public void pingjia1(String s){

        String url = UrlIp.ip + "addEvaluate.IPIEN";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", User.user.id+"");
        params.put("evaluate_content", s);
        params.put("commodity_id",sm.id+"");
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getApplication(),"添加失败",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) {

                try {
                    JSONObject j = new JSONObject(response);
                    Integer code =j.getInt("error_code");
                    // On success the bottom bar is switched back to the cart, undoing the itemId1
                    // swap made in Xq. Code 10003 reports the review limit. Other codes are
                    // silent.
                    if (code==10000){
                        Toast.makeText(getApplication(),"添加成功",Toast.LENGTH_LONG).show();
                        relativeLayout5.setVisibility(View.VISIBLE);
                        rl_evaluate.setVisibility(View.GONE);
                    }else if (code==10003){
                        Toast.makeText(getApplication(),"您已达到评价次数上线了",Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {

                }
            }
        }, params);
    }






    /**
     * 转发
     */
    private void showShare(String s) {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 标题
        oks.setTitle("好货优选高端品牌电商");
        // 标题链接
        oks.setTitleUrl("http://shop.example:8080/WebSSMManagement/Share.jsp");
        // 分享文本，含邀请码
        oks.setText("推荐我已购商品，请上“好货优选”购买。邀请码："+s);
        // 分享网络图片
        String imageUrl = "http://shop.example:8080/WebSSMManagement/image/ic_launcher.png";
        oks.setImageUrl(imageUrl);
        // 分享链接
        oks.setUrl("http://shop.example:8080/WebSSMManagement/Share.jsp");
        // 分享评论
        oks.setComment("推荐我已购商品，请上“好货优选”购买。邀请码："+s);
        // 网站名称
        oks.setSite("好货优选高端品牌电商");
        // 网站地址
        oks.setSiteUrl("http://shop.example:8080/WebSSMManagement/Share.jsp");

        // 启动分享GUI
        oks.show(this);
    }

    /*
    * 评价
    * */
    public void load() {

        int itemId = 0;
        Intent intent = getIntent();
        if (intent != null&&intent.getIntExtra("itemId", -1)>=0) {
            itemId = intent.getIntExtra("itemId", -1);
        } else {
            // Opened by commodity code: Xq calls this again once the reply gives the id.
            return;
        }
        String url = UrlIp.ip + "selectEvaluateByCommodity_id.IPIEN?id="
                + itemId;

        OkHttpClientManager.postAsyn(url,
                new OkHttpClientManager.ResultCallback<CommodityEvaluateModel>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(getApplication(), "网络异常", Toast.LENGTH_LONG)
                                .show();
                        Log.i("GM", "" + e.toString());
                    }

                    @Override
                    public void onResponse(final CommodityEvaluateModel response) {
                        // The list is expanded to full height inside the ScrollView. Unlike
                        // setListViewHeightBasedOnChildren, this adds dividers between rows. For
                        // example, 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304.
                        evaluateAdapter.setData(response.getList());
                        lv_evaluate.setAdapter(evaluateAdapter);

                        ListAdapter listAdapter=lv_evaluate.getAdapter();
                        //判断是否为空
                        if (listAdapter != null){
                            /**
                             * 总的高度
                             */
                            int allHeight = 0;
                            for (int i = 0; i < listAdapter.getCount(); i++) {
                                View listItem = listAdapter.getView(i, null, lv_evaluate);
                                // 计算子项的宽高
                                listItem.measure(0, 0);
                                // 统计所有子项的总高度
                                allHeight += listItem.getMeasuredHeight();
                            }
                            //获取实际的节点LayoutParams对象

                            ViewGroup.LayoutParams params = lv_evaluate.getLayoutParams();
                            params.height=allHeight + lv_evaluate.getDividerHeight()*Math.max(0, listAdapter.getCount()-1);
                            //为配置该对象设置setMargins(int left, int top, int right, int bottom)方法

                            ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
                            //设置LayoutParams对象到ListView就能看到效果了
                            lv_evaluate.setLayoutParams(params);
                        }

                    }
                });
    }

    /*
   * 转发
   * */
    public void setInvitation() {
        String url= UrlIp.ip+"selectShareByuser_id.IPIEN";
        Map<String,String> map=new HashMap<>();
        map.put("user_id", User.user.id+"");
        map.put("commodity_id",sm.id+"");
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getApplicationContext(),"服务器异常",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject j=new JSONObject(response);
                    int code=j.getInt("error_code");
                    if(code==10000){
                        JSONObject j1=j.getJSONObject("share");
                        showShare(j1.getString("share_code"));
                    }else if(code==10005){
                        Toast.makeText(getApplicationContext(),"请购买后再分享",Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(getApplicationContext(),"网络异常",Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(),"网络异常",Toast.LENGTH_LONG).show();
                }
            }
        },map);
    }


    /**
     * Lets the Banner load each carousel entry with Glide. path is the full URL string built in
     * Xq.
     */
    public class GlideImageLoader implements ImageLoader {


        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            Glide.with(context).load(path).into(imageView);

        }

    }

}
