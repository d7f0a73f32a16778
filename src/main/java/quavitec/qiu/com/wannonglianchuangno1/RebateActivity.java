/*
 * Shows one of five per-user record lists in a single ListView, chosen by the integer extra
 * "redate", and also logs in again to refresh the shared User.user. onCreate calls into() before
 * Login(), so each list request reads User.user.id before the login reply can arrive and uses the
 * id already held. Cases 2 to 4 query one transaction endpoint with different transaction_type
 * codes. Case 5 queries purchase records with status_id 3, and case 6 fetches share records and
 * parses their JSON by hand. Each case renders its rows with its own adapter class.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import quavitec.qiu.com.wannonglianchuangno1.UrlIp.UrlIp;
import quavitec.qiu.com.wannonglianchuangno1.UrlIp.User;
import quavitec.qiu.com.wannonglianchuangno1.adapter.OrderAdapter;
import quavitec.qiu.com.wannonglianchuangno1.adapter.Rebate2Adapter;
import quavitec.qiu.com.wannonglianchuangno1.adapter.Rebate3Adapter;
import quavitec.qiu.com.wannonglianchuangno1.adapter.RebateAdapter;
import quavitec.qiu.com.wannonglianchuangno1.adapter.ShareAdapter;
import quavitec.qiu.com.wannonglianchuangno1.mi.DES3;
import quavitec.qiu.com.wannonglianchuangno1.model.LoginModel;
import quavitec.qiu.com.wannonglianchuangno1.model.OrderModle;
import quavitec.qiu.com.wannonglianchuangno1.model.OrderModle1;
import quavitec.qiu.com.wannonglianchuangno1.model.Share_records;
import quavitec.qiu.com.wannonglianchuangno1.model.Transaction;
import quavitec.qiu.com.wannonglianchuangno1.model.TransactionModel;
import quavitec.qiu.com.wannonglianchuangno1.model.UserInfe;
import quavitec.qiu.com.wannonglianchuangno1.util.OkHttpClientManager;

/**
 * Holds one screen's state: the chosen case, the list view, and the last data and adapter for each
 * kind of record.
 */
public class RebateActivity extends Activity {
    private TextView tv_me_asset;
    /**
     * Case number read from the "redate" extra; 0 falls to the switch's default, which loads
     * nothing.
     */
    int itemId=0;
    private ListView lv_transaction;
    private RebateAdapter rebateAdapter;
    private Rebate2Adapter rebate2Adapter;
    private Rebate3Adapter rebate3Adapter;
    private List<OrderModle.Purchase_records> rurchase_records1=new ArrayList<>();
    private OrderAdapter orderAdapter;
    private OrderAdapter orderAdapter1;
    //存储分享记录
    private List<Share_records> share_records=new ArrayList<>();
    /**
     * Replaced, not appended to, by each transaction reply; the adapters receive this same list
     * object.
     */
    private List<Transaction> transaction= new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_rebate);
        into();
        Login();
    }
    //用已保存的手机号和密码重新登录，刷新User.user
    public void Login() {
        // Phone and password are taken from the shared user as it is currently held, not from any
        // input on this screen.
        final String usernamee = User.user.phone;
        final String passwordd = User.user.password;
        final Map<String, String> map=new HashMap<String, String>();
        map.put("phone",usernamee);
        map.put("password",passwordd);
        String url = UrlIp.ip + "selectByPhoneAndPassword.IPIEN";
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Shows the raw request and exception text to the user as well as logging it.
                Toast.makeText(getApplicationContext(),""+request+e,Toast.LENGTH_LONG).show();
                Log.i("GM",""+request+e);
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                LoginModel loginModel=new LoginModel();
                // If decoding or parsing throws, loginModel keeps the freshly constructed
                // instance. The shared user is replaced only when error_code is 10000.
                try{
                    // The body is decoded with DES3 before Gson parses it, unlike lode5, whose
                    // reply is parsed as plain JSON.
                    String decode = DES3.decode(response);
                     loginModel = gson.fromJson(decode, LoginModel.class);
                }catch (Exception e){}
                if (loginModel.error_code == 10000) {
                    // A new UserInfe replaces the shared object instead of updating it, so code
                    // holding the old reference keeps seeing the old values.
                    User.user = new UserInfe();
                    User.user.id = loginModel.usersInfo.id;
                    User.user.birthday = loginModel.usersInfo.birthday;
                    User.user.phone = loginModel.usersInfo.phone;
                    User.user.red_package = loginModel.usersInfo.red_package;
                    User.user.password = loginModel.usersInfo.password;
                    User.user.integral = loginModel.usersInfo.integral;
                    User.user.address = loginModel.usersInfo.address;
                    User.user.balance=loginModel.usersInfo.balance;
                    User.user.nickName = loginModel.usersInfo.nickName;
                    User.user.age = loginModel.usersInfo.age;
                    User.user.head_image = loginModel.usersInfo.head_image;
                    User.user.bank = loginModel.usersInfo.bank;
                    User.user.topupprice = loginModel.usersInfo.topupprice;
                    User.user.registration_time = loginModel.usersInfo.registration_time;
                    User.user.rebate_price = loginModel.usersInfo.rebate_price;
                    // Member is read from the top level of the reply, not from usersInfo like the
                    // fields around it.
                    User.user.Member = loginModel.Member;
                    User.user.rebate_20 = loginModel.usersInfo.rebate_20;
                    User.user.rebate_50 = loginModel.usersInfo.rebate_50;
                    User.user.rebate_80 = loginModel.usersInfo.rebate_80;
                    User.user.rebate_100 = loginModel.usersInfo.rebate_100;
                    User.user.rebate_120 = loginModel.usersInfo.rebate_120;
                    User.user.rebate_150 = loginModel.usersInfo.rebate_150;
                }
            }
        },map);
    }

    public void into() {
        tv_me_asset = (TextView) findViewById(R.id.tv_me_asset);
        lv_transaction = (ListView) findViewById(R.id.lv_transaction);
        try {
            // A null getExtras() and a value that is not an Integer both throw here, and the empty
            // catch leaves itemId at 0.
            itemId=(int)getIntent().getExtras().get("redate");
        }catch (Exception e){}
        // Each case sets the header text and starts one asynchronous load; the list stays empty
        // until that reply arrives.
        switch (itemId){
            case 2:
                tv_me_asset.setText("返现");
                lode1();
                break;
            case 3:
                tv_me_asset.setText("积分");
                lode2();
                break;
            case 4:
                tv_me_asset.setText("红包");
                lode3();
                break;
            case 5:
                tv_me_asset.setText("购物清单");
                lode4();
                break;
            case 6:
                tv_me_asset.setText("我的分享");
                lode5();
                break;
            default:break;
        }
    }
    /**
     * Takes a View, which matches the signature of a click handler, and closes the screen.
     */
    public void fanhui(View view) {
        finish();
    }

    public void lode1() {
        Map<String,String> map = new HashMap<String, String>();
        // Cases 2, 3 and 4 share this endpoint. They differ only in transaction_type (3 for case
        // 2, 2 for case 3, 4 for case 4) and in the adapter that renders the rows.
        String url= UrlIp.ip + "selectTransactionByType.IPIEN";
        map.put("userId",""+User.user.id);
        map.put("transaction_type","3");
        map.put("page","1");
        // Asks for page 1 with row set to 100, and nothing on this screen requests further pages.
        map.put("row","100");
        // The callback is typed TransactionModel, so the reply arrives here as that object instead
        // of as a string.
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<TransactionModel>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(RebateActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                Log.i("GM",""+request+e);
            }

            @Override
            public void onResponse(TransactionModel response) {
                // Unlike lode4, this takes the list without looking at error_code first.
                transaction=response.getList();
                rebateAdapter = new RebateAdapter(transaction,getApplicationContext());
                lv_transaction.setAdapter(rebateAdapter);
            }
        },map);

    }
    //积分
    public void lode2() {
        Map<String,String> map = new HashMap<String, String>();
        String url= UrlIp.ip + "selectTransactionByType.IPIEN";
        map.put("userId",""+User.user.id);
        map.put("transaction_type","2");
        map.put("page","1");
        map.put("row","100");
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<TransactionModel>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(RebateActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                Log.i("GM",""+request+e);
            }

            @Override
            public void onResponse(TransactionModel response) {
                // Points transaction at the new list, as lode1 and lode3 also do, so the field
                // holds whichever transaction type was loaded last.
                transaction=response.getList();
                rebate2Adapter = new Rebate2Adapter(transaction,getApplicationContext());
                lv_transaction.setAdapter(rebate2Adapter);
            }
        },map);
    }
    //红包
    public void lode3() {
        Map<String,String> map = new HashMap<String, String>();
        String url= UrlIp.ip + "selectTransactionByType.IPIEN";
        map.put("userId",""+User.user.id);
        map.put("transaction_type","4");
        map.put("page","1");
        map.put("row","100");
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<TransactionModel>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(RebateActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                Log.i("GM",""+request+e);
            }

            @Override
            public void onResponse(TransactionModel response) {
                transaction=response.getList();
                // Same list shape as lode1 and lode2, rendered here by Rebate3Adapter.
                rebate3Adapter = new Rebate3Adapter(transaction,getApplicationContext());
                lv_transaction.setAdapter(rebate3Adapter);
            }
        },map);
    }
    //购物清单
    public void lode4() {
        Map<String,String> map = new HashMap<String, String>();
        String url= UrlIp.ip + "selectPurchase_recordsByUseridAndStatus.IPIEN";
        map.put("userId",""+User.user.id);
        // status_id 3 selects which purchase records come back; page and row match the transaction
        // requests.
        map.put("status_id","3");
        map.put("page","1");
        map.put("row","100");
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<OrderModle1>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(RebateActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                Log.i("GM",""+request+e);
            }

            @Override
            public void onResponse(OrderModle1 response) {
                // Only an error_code of 10000 with a non-null list replaces rurchase_records1. Any
                // other reply leaves the list empty and shows no message.
                if (response.getError_code()==10000){
                    if (response.getList()!=null){
                        rurchase_records1=response.getList();
                        orderAdapter1 = new OrderAdapter(rurchase_records1,getApplicationContext());
                        lv_transaction.setAdapter(orderAdapter1);
                    }
                }

            }

        },map);

    }
    //我的分享
    public void lode5() {
        Map<String,String> map = new HashMap<String, String>();
        String url= UrlIp.ip + "selectShare_recordByUi.IPIEN";
        // This endpoint takes the user id under "id" rather than "userId".
        map.put("id",""+User.user.id);
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(RebateActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                Log.i("GM",""+request+e);
            }

            @Override
            public void onResponse(String response) {
                Log.i("GM",response);
                try {
                    // Parsed by hand, because each record's commodity name and nickname are pulled
                    // out of the nested commodity and info objects.
                    JSONObject jo=new JSONObject(response);
                    if (jo.getInt("error_code")==10000){
                        JSONArray jsonArray =jo.getJSONArray("share_records");
                        // share_records is appended to, never cleared; lode5 runs once per screen
                        // from into(), so entries do not repeat. For example, a reply with two
                        // records adds two entries.
                        for (int i1=0;i1<jsonArray.length();i1++){
                            Share_records share_record=new Share_records();
                            JSONObject j1= (JSONObject) jsonArray.get(i1);
                            share_record.setId(j1.getInt("id"));
                            share_record.setCommodity_name(j1.getJSONObject("commodity").getString("commodity_name"));
                            share_record.setNickName(j1.getJSONObject("info").getString("nickName"));
                            share_record.setDate_time(j1.getString("date_time"));
                            share_records.add(share_record);
                        }
                        // The adapter is built after the loop, so it sees every record parsed from
                        // this reply.
                        ShareAdapter shareAdapter = new ShareAdapter(share_records,getApplicationContext());
                        lv_transaction.setAdapter(shareAdapter);
                    }
                } catch (JSONException e) {
                    Toast.makeText(RebateActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                }

            }
        },map);
    }
}
