/*
 * Builds the account tab. onCreateView inflates the layout, init() finds the views and wires the
 * login, logout and shortcut links plus a popup for a grabbed amount, and initButtons() sends
 * fourteen views to the shared onClick switch. Login state is read from the static User.user and
 * read again in onResume, which also loads the avatar and asks the server for the red-envelope
 * count. That count lives in shuliang and the tv_hongbaogeshu badge. A tap on qianghongbao lowers
 * it and posts a grab through lodeing1, whose reply either shows the amount in pop or restores the
 * count.
 */
package quavitec.qiu.com.wannonglianchuangno1.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import quavitec.qiu.com.wannonglianchuangno1.BalanceActivity;
import quavitec.qiu.com.wannonglianchuangno1.LianXiWoMenActivity;
import quavitec.qiu.com.wannonglianchuangno1.Login;
import quavitec.qiu.com.wannonglianchuangno1.R;
import quavitec.qiu.com.wannonglianchuangno1.RebateActivity;
import quavitec.qiu.com.wannonglianchuangno1.RechargeActivity;
import quavitec.qiu.com.wannonglianchuangno1.UrlIp.UrlIp;
import quavitec.qiu.com.wannonglianchuangno1.UrlIp.User;
import quavitec.qiu.com.wannonglianchuangno1.VipActivity;
import quavitec.qiu.com.wannonglianchuangno1.meItem;
import quavitec.qiu.com.wannonglianchuangno1.model.userDb;
import quavitec.qiu.com.wannonglianchuangno1.util.OkHttpClientManager;
import quavitec.qiu.com.wannonglianchuangno1.util.Screen;
import quavitec.qiu.com.wannonglianchuangno1.view.CircleImg;

public class me extends Fragment implements View.OnClickListener{

    private TextView uname;
    private LinearLayout women;
    private RadioButton payTab;
    private RadioButton shipTab;
    private RadioButton receiveTab;
    private RadioButton pendingReviewTab;
    private RadioButton rbme;
    private View view;
    private String tempString;
    private RadioButton radioButton1,radioButton2,radioButton3,radioButton4,radioButton5,radioButton6;
    private TextView out;
    private CircleImg loginImage;
    /**
     * Found in init() inside pop's own content view (main2), not in the fragment layout, so it
     * only displays while pop is showing.
     */
    private TextView money;
    private RadioButton rb_vip,lianxiwomen;
    private LinearLayout ll_recharge,ll_vip;
    /**
     * Created once in init() and reused on every grab; lodeing1 toggles it open or closed,
     * anchored below the tapped qianghongbao view.
     */
    PopupWindow pop;
    /**
     * Starts at 0, so taps on qianghongbao only toast until lodeing() has set a nonzero count from
     * the server; each tap takes one off and a failed grab adds it back.
     */
    private int shuliang;//红包数量
    private TextView tv_hongbaogeshu;//红包数量
    private RelativeLayout qianghongbao;//抢红包



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself; every findViewById in init() and initButtons() searches this view.
        view=inflater.inflate(R.layout.fragmentme,container,false);
        // init() must run first: it finds tv_hongbaogeshu and builds pop and money, which the
        // lodeing() callback in onResume and the grab handler write to, and initButtons() registers
        // a listener on ll_recharge, which only init() assigns.
        init();
        initButtons();
        return view;
    }

    //初始化数据，获取控件
    public void init(){
        ll_recharge = (LinearLayout)view.findViewById(R.id.ll_recharge);
        loginImage = (CircleImg) view.findViewById(R.id.loginImage);
        tv_hongbaogeshu = (TextView)view.findViewById(R.id.tv_hongbaogeshu);
        qianghongbao = (RelativeLayout)view.findViewById(R.id.qianghongbao);
        women=(LinearLayout)view.findViewById(R.id.women);
        ll_vip = (LinearLayout)view.findViewById(R.id.ll_vip);
        uname=(TextView)view.findViewById(R.id.uname);
        out=(TextView)view.findViewById(R.id.out);

        // The popup takes the width Screen reports and that height minus the status bar. For
        // example, a height of 1920 and a status bar of 75 px give 1845, so it fills the area
        // below the bar; the trailing true makes it focusable.
        Screen screen=new Screen(getActivity());
        View view1=LayoutInflater.from(getContext()).inflate(R.layout.main2,null);
        pop=new PopupWindow(view1,screen.getWidth(),screen.getHeight()-getStatusBarHeight(),true);
        money = (TextView) view1.findViewById(R.id.textView2);
        // On older Android versions a PopupWindow only reacts to outside touches and the back key
        // when it has a background, which is why an empty BitmapDrawable is set before
        // setOutsideTouchable(true).
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        qianghongbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( shuliang> 0){
                   // The local count drops before the grab request is sent; lodeing1 puts it
                   // back when the grab fails.
                   shuliang--;
                    tv_hongbaogeshu.setText(""+shuliang);
                    lodeing1(v);
                }else{
                    Toast.makeText(getContext(),"您没有红包可以抢",Toast.LENGTH_LONG).show();
                }
            }
        });
        //判断用户是否登录，
        if(User.user!=null){
            uname.setText(User.user.nickName);
        }else {
            // Only the logged-out branch gives the name a click action, and that action opens
            // Login.
            uname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    intent.setClass(getContext(), Login.class);
                    startActivity(intent);
                }
            });
        }
        out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout clears the in-memory user and then drops the userDb table through xUtils
                // DbUtils. A DbException is only printed, so the name reset, hiding out and
                // opening Login still happen.
                User.user=null;
                uname.setText("登录/注册");
                try {
                    DbUtils.create(getContext()).dropTable(userDb.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                out.setVisibility(View.GONE);
                Intent intent=new Intent();
                intent.setClass(getContext(), Login.class);
                startActivity(intent);
            }
        });
        women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(getContext(), LianXiWoMenActivity.class);
                startActivity(intent);
            }
        });
        ll_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(),VipActivity.class);
                startActivity(intent);
            }
        });
        // out keeps the visibility set in the layout unless a user is present; the logout handler
        // and onResume change it afterwards.
        if(User.user!=null){
            out.setVisibility(View.VISIBLE);
        }
    }

    //获取RadioButton并设置按钮点击监听
    public void initButtons(){
        // Fourteen views register this fragment as their listener, including ll_recharge from
        // init(). onClick's switch on the view id then picks each action, and an id with no case
        // does nothing.
        rb_vip = (RadioButton)view.findViewById(R.id.rb_vip);
        lianxiwomen = (RadioButton)view.findViewById(R.id.lianxiwomen);
        payTab = (RadioButton) view.findViewById(R.id.fk);
        shipTab = (RadioButton) view.findViewById(R.id.fh);
        receiveTab = (RadioButton) view.findViewById(R.id.sh);
        pendingReviewTab = (RadioButton) view.findViewById(R.id.dpl);
        rbme = (RadioButton) view.findViewById(R.id.rbme);
        radioButton1=(RadioButton)view.findViewById(R.id.radioButton1);
        radioButton2=(RadioButton)view.findViewById(R.id.radioButton2);
        radioButton3=(RadioButton)view.findViewById(R.id.radioButton3);
        radioButton4=(RadioButton)view.findViewById(R.id.radioButton4);
        radioButton5=(RadioButton)view.findViewById(R.id.radioButton5);
        radioButton6=(RadioButton)view.findViewById(R.id.radioButton6);

        payTab.setOnClickListener(this);
        shipTab.setOnClickListener(this);
        receiveTab.setOnClickListener(this);
        pendingReviewTab.setOnClickListener(this);
        rbme.setOnClickListener(this);
        radioButton1.setOnClickListener(this);
        radioButton2.setOnClickListener(this);
        radioButton3.setOnClickListener(this);
        radioButton4.setOnClickListener(this);
        radioButton5.setOnClickListener(this);
        radioButton6.setOnClickListener(this);
        lianxiwomen.setOnClickListener(this);
        rb_vip.setOnClickListener(this);
        ll_recharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // fk, fh, sh, dpl and rbme all open the same meItem screen through openMeItem(); each button
        // that needs a user checks User.user first and only toasts otherwise.
        switch (v.getId()){
            case R.id.lianxiwomen:
                Intent intent = new Intent();
                intent.setClass(getContext(),LianXiWoMenActivity.class);
                startActivity(intent);
                break;
            case R.id.rb_vip:
                Intent intent1 = new Intent();
                intent1.setClass(getContext(),VipActivity.class);
                startActivity(intent1);
                break;
            case R.id.rbme:
                openMeItem();
                break;
            case R.id.dpl:
                openMeItem();
                break;
            case R.id.fh:
                openMeItem();
                break;
            case R.id.sh:
                openMeItem();
                break;
            case R.id.fk:
                openMeItem();
                break;
            // radioButton1 opens the balance screen, while radioButton2 to radioButton6 each pass
            // their own number to redate(). Each is checked against User.user first.
            case R.id.radioButton1:
                if(User.user==null){
                    Toast.makeText(getContext(),"请先登录",Toast.LENGTH_LONG).show();
                }else {
                    balance();
                }
                break;
            case R.id.radioButton2:
                if(User.user==null){
                    Toast.makeText(getContext(),"请先登录",Toast.LENGTH_LONG).show();
                }else {
                    redate(2);
                }
                break;
            case R.id.radioButton3:
                if(User.user==null){
                    Toast.makeText(getContext(),"请先登录",Toast.LENGTH_LONG).show();
                }else {
                    redate(3);
                }
                break;
            case R.id.radioButton4:
                if(User.user==null){
                    Toast.makeText(getContext(),"请先登录",Toast.LENGTH_LONG).show();
                }else {
                    redate(4);
                }

                break;
            case R.id.radioButton5:
                if(User.user==null){
                    Toast.makeText(getContext(),"请先登录",Toast.LENGTH_LONG).show();
                }else {
                    redate(5);
                }
                break;
            case R.id.radioButton6:
                if(User.user==null){
                    Toast.makeText(getContext(),"请先登录",Toast.LENGTH_LONG).show();
                }else {
                    redate(6);
                }

                break;
            // Recharge is gated on login like the rebate buttons, but it opens RechargeActivity
            // with no extras.
            case R.id.ll_recharge:
                if(User.user==null){
                    Toast.makeText(getContext(),"请先登录",Toast.LENGTH_LONG).show();
                }else {
                    Intent intent2 = new Intent();
                    intent2.setClass(getContext(),RechargeActivity.class);
                    startActivity(intent2);
                }
                break;
        }
    }

    //查看我的余额
    public void balance(){
        Intent intent = new Intent();
        intent.setClass(getContext(),BalanceActivity.class);
        startActivity(intent);
    }

    //查看我的返利
    public void redate(int id){
        // The number travels in a Bundle under the key "redate". For example, radioButton4 starts
        // RebateActivity with the extra redate = 4.
        Bundle bundle = new Bundle();
        bundle.putInt("redate",id);
        Intent intent = new Intent(getContext(),RebateActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //判断是否登录，已登录则打开meItem
    public void openMeItem(){
        // The single login check shared by the fk, fh, sh, dpl and rbme cases, so those cases need
        // no check of their own.
        if(User.user==null){
            Toast.makeText(getContext(),"请先登录",Toast.LENGTH_LONG).show();
        }else{
            Intent intent=new Intent();
            intent.setClass(getContext(), meItem.class);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This re-reads the login state on every resume, so a name, avatar and red-envelope count
        // set after logging in elsewhere show up here.
        if(User.user!=null){
            uname.setText(User.user.nickName);
            out.setVisibility(View.VISIBLE);
            bingImage();
            lodeing();
        }else {
            // The logged-out branch gives the name the same Login action that init() gives it.
            uname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    intent.setClass(getContext(), Login.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Opens VipActivity, the same screen the ll_vip and rb_vip clicks open.
     */
    public void vip(View View){
        Intent intent = new Intent();
        intent.setClass(getContext(),VipActivity.class);
        startActivity(intent);
    }


    public int getStatusBarHeight(){
        // Looks up the platform dimension status_bar_height by name. getIdentifier returns 0 when
        // no such resource exists, and the result then stays 0, so the popup in init() uses the
        // full reported screen height.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    public void lodeing(){
        //查询红包个数接口
        if(User.user!=null){
            // The endpoint name is appended to UrlIp.ip, and the numeric user id is sent as the
            // string field user_id; for example, id 42 becomes "42".
            String url= UrlIp.ip+"selectInvitationByuser_id.IPIEN";
            Map<String,String>map=new HashMap<String, String>();
            map.put("user_id",""+User.user.id);
            OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jo=new JSONObject(response);
                        // error_code 10000 is success and 10002 means no red envelopes (told only
                        // while the tab is still attached); other codes and network errors leave
                        // the badge untouched.
                        if(jo.getInt("error_code")==10000){
                            JSONObject jo2 = jo.getJSONObject("invitation");
                            // A zero number leaves shuliang and the badge as they were. For
                            // example, number 3 sets shuliang to 3, makes the badge visible and
                            // shows "3".
                            if(jo2.getInt("number")!=0){
                              shuliang  = jo2.getInt("number");
                                tv_hongbaogeshu.setVisibility(View.VISIBLE);
                                tv_hongbaogeshu.setText(""+shuliang);
                            }
                        }else if(jo.getInt("error_code")==10002&&getContext()!=null){
                            Toast.makeText(getContext(),"您没有红包了",Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            },map);
        }

    }
    public void lodeing1(final View v){
        //抢红包
       if(User.user!=null){
           // Only user_id is sent; the amount comes back as the string field redEnvelope and is
           // shown as-is in money.
           String url= UrlIp.ip+"grabRedEnvelope.IPIEN";
           Map<String,String>map=new HashMap<String, String>();
           map.put("user_id",""+User.user.id);
           OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
               @Override
               public void onError(Request request, Exception e) {
                   // A network failure puts back the envelope taken off on the tap. The toast uses
                   // the tapped view's context rather than getContext().
                   shuliang++;
                   tv_hongbaogeshu.setText(""+shuliang);
                   Toast.makeText(v.getContext(),"网络异常",Toast.LENGTH_LONG).show();
               }

               @Override
               public void onResponse(String response) {
                   try {
                       JSONObject jo=new JSONObject(response);
                       // Only a 10000 reply shows the amount; any other code or a network error
                       // puts back the count taken off on the tap.
                       if(jo.getInt("error_code")==10000){
                           // The amount is written into money before pop opens, so the popup shows
                           // it at once. If pop is already open, the reply closes it instead.
                           money.setText(jo.getString("redEnvelope"));
                           if(pop.isShowing()){
                               pop.dismiss();
                           }else{
                               pop.showAsDropDown(v);
                           }
                       }else {
                           shuliang++;
                           tv_hongbaogeshu.setText(""+shuliang);
                       }
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
               }
           },map);
       }
    }


    /**
     * 加载头像图片
     */
    public void bingImage(){

        if(User.user!=null){
            // The avatar address is UrlIp.ip, then "image/head_portrait/", then the user's
            // head_image; for example, head_image "a.png" ends in image/head_portrait/a.png.
            // R.mipmap.tup is passed to displayImage alongside it.
            String url  = UrlIp.ip + "image/head_portrait/"+User.user.head_image;
            try {
                OkHttpClientManager.displayImage(loginImage,url,R.mipmap.tup);
            } catch (IOException e) {
                // An IOException from displayImage is only printed, so loginImage keeps what it
                // showed before.
                e.printStackTrace();
            }
        }
    }
}
