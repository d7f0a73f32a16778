/*
 * Shows the signed-in user's balance, then refreshes it from the server. The balance is taken
 * first from the shared static User.user. The stored phone and password are then posted to the
 * server. The DES3-encoded reply is decoded and parsed into a LoginModel. On success, User.user is
 * replaced with a fresh UserInfe built from the reply and the label is redrawn.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import quavitec.qiu.com.wannonglianchuangno1.UrlIp.UrlIp;
import quavitec.qiu.com.wannonglianchuangno1.UrlIp.User;
import quavitec.qiu.com.wannonglianchuangno1.mi.DES3;
import quavitec.qiu.com.wannonglianchuangno1.model.LoginModel;
import quavitec.qiu.com.wannonglianchuangno1.model.UserInfe;
import quavitec.qiu.com.wannonglianchuangno1.util.OkHttpClientManager;

public class BalanceActivity extends Activity
{
    /**
     * Written twice: once from the cached user in into(), and again from the response callback in
     * Login().
     */
    private TextView tv_balance;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //去头
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置视图
        setContentView(R.layout.activity_balance);
        // into() must run before Login() because the response callback writes to tv_balance.
        into();

        Login();
    }

    public void into()
    {
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        // Shows the cached balance while the request is pending, e.g. a balance of 12.5 shows as
        // "12.5元"; with no user set, the label keeps its layout text.
        if( User.user!=null)
        {
            tv_balance.setText(User.user.balance+"元");
        }

    }

    public void Login()
    {
        // Reuses the credentials kept in User.user, so a user must already be set when this
        // activity opens.
        String usernamee = User.user.phone;
        String passwordd =User.user.password;

        Map<String, String> map = new HashMap<String, String>();
        map.put("phone", usernamee);
        map.put("password", passwordd);
        // The endpoint name is appended to the shared base address in UrlIp.ip.
        String url = UrlIp.ip + "selectByPhoneAndPassword.IPIEN";
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e)
            {
                // A failed request only reports itself as a long toast and a log under tag GM;
                // User.user and the label stay unchanged.
                Toast.makeText(getApplicationContext(), "" + request + e, Toast.LENGTH_LONG).show();
                Log.i("GM", request + "" + e);
            }
            @Override
            public void onResponse(String response)
            {
                Gson gson = new Gson();
                // Starts from a fresh model so the error_code check below still has an object to
                // read if decoding or parsing throws.
                LoginModel loginModel=  new LoginModel();
                try
                {
                    // The response body is DES3-encoded text; it must be decoded to JSON before
                    // Gson can map it.
                    String ss = DES3.decode(response);
                    loginModel = gson.fromJson(ss, LoginModel.class);
                }
                catch (Exception e)
                {
                    Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_LONG).show();
                }
                // Only error_code 10000 replaces the stored user; any other code leaves User.user
                // and the label as they were.
                if(loginModel.error_code==10000)
                {
                    // A new object replaces the shared one, so other screens reading User.user see
                    // the refreshed fields from usersInfo.
                    User.user = new UserInfe();
                    User.user.id =loginModel.usersInfo.id;
                    User.user.birthday =loginModel.usersInfo.birthday;
                    User.user.phone =loginModel.usersInfo.phone;
                    User.user.red_package =loginModel.usersInfo.red_package;
                    User.user.password =loginModel.usersInfo.password;
                    User.user.integral =loginModel.usersInfo.integral;
                    User.user.address =loginModel.usersInfo.address;
                    User.user.balance =loginModel.usersInfo.balance;
                    User.user.nickName =loginModel.usersInfo.nickName;
                    User.user.age =loginModel.usersInfo.age;
                    User.user.head_image =loginModel.usersInfo.head_image;
                    User.user.bank =loginModel.usersInfo.bank;
                    User.user.topupprice =loginModel.usersInfo.topupprice;
                    User.user.registration_time =loginModel.usersInfo.registration_time;
                    User.user.rebate_price =loginModel.usersInfo.rebate_price;
                    // Member comes from the top level of the reply, not from usersInfo like the
                    // other fields.
                    User.user.Member=loginModel.Member;
                    User.user.rebate_20=loginModel.usersInfo.rebate_20;
                    User.user.rebate_50=loginModel.usersInfo.rebate_50;
                    User.user.rebate_80=loginModel.usersInfo.rebate_80;
                    User.user.rebate_100=loginModel.usersInfo.rebate_100;
                    User.user.rebate_120=loginModel.usersInfo.rebate_120;
                    User.user.rebate_150=loginModel.usersInfo.rebate_150;

                    if( User.user!=null)
                    {
                        // Redraws the label with the balance just received from the server.
                        tv_balance.setText(User.user.balance+"元");
                    }
                }
            }
        }, map);
    }
}
