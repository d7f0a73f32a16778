/*
 * Screen for submitting an invitation code for the logged-in user. The back image and the skip
 * button both just finish. The loginn button checks the input and calls loading, which posts the
 * trimmed code with User.user.id to selectInvitationByUserAndCode. On error_code 10000 it shows a
 * toast and finishes; any other code keeps the screen open so the user can retry. loading requires
 * a previous login to have set the static User.user.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import quavitec.qiu.com.wannonglianchuangno1.UrlIp.UrlIp;
import quavitec.qiu.com.wannonglianchuangno1.UrlIp.User;
import quavitec.qiu.com.wannonglianchuangno1.util.OkHttpClientManager;

/**
 * 输入邀请码界面
 */
public class Invitation_codeActivity extends AppCompatActivity {
    private EditText Invitation_code;
    private ImageView imageView42;
    private Button loginn;
    private Button skip;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_code);
        into();
    }
    public void into(){
        Invitation_code=(EditText)findViewById(R.id.Invitation_code);
        imageView42=(ImageView)findViewById(R.id.imageView42);
        loginn=(Button)findViewById(R.id.loginn);
        skip=(Button)findViewById(R.id.skip);
        imageView42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loginn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or whitespace-only input shows a toast instead of sending a request.
                if(!Invitation_code.getText().toString().trim().isEmpty()&&Invitation_code.getText()!=null)
                    loading();
                else
                    Toast.makeText(Invitation_codeActivity.this,"请输入邀请码",Toast.LENGTH_LONG).show();
            }
        });
    }

    private void loading() {
        String url=UrlIp.ip+"selectInvitationByUserAndCode.IPIEN";
        Map<String,String> params = new HashMap<String,String>();
        params.put("invitation_code",Invitation_code.getText().toString().trim());
        // Reads the id from the static User.user, so this screen must only be reached after login
        // has filled it in.
        params.put("user_id",User.user.id+"");
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(Invitation_codeActivity.this,"网络异常",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) {
                // The response is parsed as plain JSON, and only its error_code decides the
                // outcome.
                try {
                    JSONObject jo=new JSONObject(response);
                    int error_code=jo.getInt("error_code");
                    if(error_code==10000){
                        Toast.makeText(Invitation_codeActivity.this,"验证成功",Toast.LENGTH_LONG).show();
                        finish();
                    }else {
                        Toast.makeText(Invitation_codeActivity.this,"邀请码不存在,请核对后再次输入",Toast.LENGTH_LONG).show();
                    }
                }catch (JSONException e){
                    Toast.makeText(Invitation_codeActivity.this,"网络异常",Toast.LENGTH_LONG).show();
                }
            }
        },params);

    }
}
