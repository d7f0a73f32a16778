/*
 * Login form. Login(View) posts the phone and password to selectByPhoneAndPassword and decodes the
 * DES3-encrypted reply into LoginModel with Gson. When error_code is 10000 it fills the static
 * User.user, stores the credentials through addDB and finishes. Zhuce switches to the phone
 * registration screen. The stored row is the one IndexActivity reads at startup for automatic
 * login.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import quavitec.qiu.com.wannonglianchuangno1.UrlIp.UrlIp;
import quavitec.qiu.com.wannonglianchuangno1.UrlIp.User;
import quavitec.qiu.com.wannonglianchuangno1.mi.DES3;
import quavitec.qiu.com.wannonglianchuangno1.model.LoginModel;
import quavitec.qiu.com.wannonglianchuangno1.model.UserInfe;
import quavitec.qiu.com.wannonglianchuangno1.model.userDb;
import quavitec.qiu.com.wannonglianchuangno1.util.OkHttpClientManager;

/**
 * 登陆界面
 */
public class Login extends Activity {
    private EditText username, password;
    DbUtils dbUtils;
    private Button login;
    private TextView zhuce;
    /**
     * A single userDb instance is reused by addDB; each call overwrites its id, phone and password
     * before saving.
     */
    userDb u = new userDb();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
         /*
        不显示标题栏
         */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        try {
            // Opens the raw resource and immediately closes it. An IOException is only printed,
            // and the screen still loads.
            getResources().openRawResource(R.raw.tomcat).close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        username = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);
        login = (Button) findViewById(R.id.loginn);


    }


    /**
     * Takes a View so the layout can bind it as the login button's handler. The fields are sent
     * untrimmed, exactly as typed.
     */
    public void Login(View view) {
        String usernamee = username.getText().toString();
        String passwordd = password.getText().toString();
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", usernamee);
        params.put("password", passwordd);
        String url = UrlIp.ip + "selectByPhoneAndPassword.IPIEN";
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                // The toast shows the raw request and exception text.
                Toast.makeText(getApplicationContext(),request+""+e,Toast.LENGTH_LONG).show();
                Log.i("GM",request+""+e);
            }

            @Override
            public void onResponse(String response) {
                Gson gson=new Gson();
                LoginModel loginModel=new LoginModel();
                String str=null;
                try {
                    // If decoding or parsing fails, the toast appears and loginModel stays the
                    // default instance, whose error_code is then checked below.
                    str = DES3.decode(response);
                    loginModel = gson.fromJson(str, LoginModel.class);
                }catch (Exception e){
                    Toast.makeText(getApplication(),"用户名或密码错误",Toast.LENGTH_LONG).show();
                }

                int num=loginModel.error_code;
                // Any other error_code shows no message and leaves the screen open.
                if(num==10000){
                    Toast.makeText(getApplication(),"登录成功"+loginModel.usersInfo.nickName,Toast.LENGTH_LONG).show();
                    // A new UserInfe replaces the shared user. Member comes from the top level of
                    // LoginModel, and every other field comes from usersInfo.
                    User.user= new UserInfe();
                    User.user.id=loginModel.usersInfo.id;
                    User.user.birthday=loginModel.usersInfo.birthday;
                    User.user.phone=loginModel.usersInfo.phone;
                    User.user.red_package=loginModel.usersInfo.red_package;
                    User.user.password=loginModel.usersInfo.password;
                    User.user.integral=loginModel.usersInfo.integral;
                    User.user.address=loginModel.usersInfo.address;
                    User.user.balance=loginModel.usersInfo.balance;
                    User.user.nickName=loginModel.usersInfo.nickName;
                    User.user.age=loginModel.usersInfo.age;
                    User.user.head_image=loginModel.usersInfo.head_image;
                    User.user.bank=loginModel.usersInfo.bank;
                    User.user.topupprice=loginModel.usersInfo.topupprice;
                    User.user.registration_time=loginModel.usersInfo.registration_time;
                    User.user.rebate_price=loginModel.usersInfo.rebate_price;
                    User.user.Member=loginModel.Member;
                    User.user.rebate_20=loginModel.usersInfo.rebate_20;
                    User.user.rebate_50=loginModel.usersInfo.rebate_50;
                    User.user.rebate_80=loginModel.usersInfo.rebate_80;
                    User.user.rebate_100=loginModel.usersInfo.rebate_100;
                    User.user.rebate_120=loginModel.usersInfo.rebate_120;
                    User.user.rebate_150=loginModel.usersInfo.rebate_150;
                    addDB();
                    // Runs after the credentials are saved, returning to the screen that started
                    // Login.
                    finish();
                }
            }

        }, params);
    }

    //注册
    public void Zhuce(View view) {
        zhuce = (TextView) findViewById(R.id.txt_register);
        // finish() below removes Login from the back stack, so Back from registration does not
        // return here.
        Intent intent = new Intent();
        intent.setClass(this, phone.class);
        startActivity(intent);
        finish();
    }
    /**
     * Drops the userDb table and saves the single row with id 1, so only the latest account is
     * kept. If dropTable throws, save is skipped and the exception is only printed.
     */
    public void addDB() {

        u.setId(1);
        u.setPhone(User.user.phone);
        u.setPassword(User.user.password);
        try {
            DbUtils.create(Login.this).dropTable(userDb.class);
            DbUtils.create(Login.this).save(u);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
