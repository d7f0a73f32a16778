/*
 * Lets the user type a share code and posts it to selectShareByUserAndCode. On success it opens
 * wpxqing with the commodity id from the returned share object and closes itself. into wires the
 * search button to lode after the layout is set. fanhui takes a View so a layout can bind it as a
 * click handler that just closes the screen.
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
import android.widget.Toast;

import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import quavitec.qiu.com.wannonglianchuangno1.UrlIp.UrlIp;
import quavitec.qiu.com.wannonglianchuangno1.util.OkHttpClientManager;

/**
 * 输入邀请码界面
 */
public class InvitationActivity extends Activity {
    private EditText ed_search;
    private Button but_search;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_invitation);
        into();
    }
    /**
     * Must run after setContentView, because findViewById looks the views up in the inflated
     * layout.
     */
    public void into(){
        ed_search=(EditText)findViewById(R.id.ed_search);
        but_search=(Button)findViewById(R.id.but_search);
        but_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lode();
            }
        });
    }


    public  void lode(){
        Map<String, String> params = new HashMap<String, String>();
        String url = UrlIp.ip+"selectShareByUserAndCode.IPIEN";


        // The text is trimmed, so whitespace-only input is rejected with a toast and no request is
        // sent.
        if(ed_search.getText().toString().trim().isEmpty()){
            Toast.makeText(this,"请输入邀请码",Toast.LENGTH_LONG).show();
        }else {
            params.put("share_code",ed_search.getText().toString().trim());
            // Unlike the login call, this response is read as plain JSON without DES3 decoding.
            OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    Toast.makeText(InvitationActivity.this,"网络异常",Toast.LENGTH_LONG).show();
                    Log.i("GM", request + "" + e);
                }

                @Override
                public void onResponse(String response) {
                    Log.i("GM",response);
                    try {
                        JSONObject jo=new JSONObject(response);
                        int error_code=jo.getInt("error_code");
                        // When error_code is 10000, share.commodity_id is passed as the "itemId"
                        // extra. finish() means Back from wpxqing skips this screen.
                        if(error_code==10000){
                            JSONObject jsonObject=jo.getJSONObject("share");
                            Intent intent=new Intent();
                            intent.putExtra("itemId",jsonObject.getInt("commodity_id"));
                            intent.setClass(InvitationActivity.this,wpxqing.class);
                            startActivity(intent);
                            finish();
                        }else {
                            Toast.makeText(InvitationActivity.this,"邀请码不存在,请核对后再次输入",Toast.LENGTH_LONG).show();
                        }
                    }catch (JSONException e){
                        Toast.makeText(InvitationActivity.this,"网络异常",Toast.LENGTH_LONG).show();
                    }
                }
            },params);
        }
    }

    public void fanhui(View view){
        finish();
    }
}
