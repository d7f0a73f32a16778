/*
 * Checks a phone number with a texted code before moving on to registration. Tapping the get-code
 * button posts the number and starts a countdown bound to that button; a reply with error_code
 * 10000 is kept in code along with the number it was sent for. Tapping the login button compares
 * the typed code and the current number against that stored reply, and on a match passes the
 * number to Register and closes.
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

import quavitec.qiu.com.wannonglianchuangno1.UrlIp.UrlIp;
import quavitec.qiu.com.wannonglianchuangno1.model.phoneModel;
import quavitec.qiu.com.wannonglianchuangno1.util.MyCountdown;
import quavitec.qiu.com.wannonglianchuangno1.util.OkHttpClientManager;

public class phone extends Activity implements View.OnClickListener{
    private EditText phoneto,ymzto;
    private Button mGetCodeBtn,denglu;
    private MyCountdown mCounter;
    /**
     * Null until a successful reply; while it is null the login button does nothing.
     */
    private phoneModel code;
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_phone);
    phoneto= (EditText) findViewById(R.id.phoneto);
    ymzto= (EditText) findViewById(R.id.yzmto);
    mGetCodeBtn= (Button) findViewById(R.id.btn_get_code);
    denglu= (Button) findViewById(R.id.denglu);
    mGetCodeBtn.setOnClickListener(this);
    denglu.setOnClickListener(this);
}

    public void init() {
    String p=phoneto.getText().toString().trim();
        // The number is trimmed first, so an empty or blank field sends nothing.
        if (p.length()>0) {
            Map<String, String> map = new HashMap<>();
            map.put("phone", p);
            String url=UrlIp.ip+"getProvingCode.IPIEN";
            Log.i("qw", "" + map.get("phone").toString());
            Log.i("GM",""+url);
            OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<phoneModel>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.i("GM",""+request.toString()+"    "+e.toString());
                    Toast.makeText(getApplication(), "电话发送错误"+request, Toast.LENGTH_LONG).show();
                }

                @Override

                public void onResponse(phoneModel response) {
                    Log.i("GM", "" + response.toString() + "++++++++++++++");

                    // Only 10000 counts as sent; any other code keeps the earlier stored reply, if
                    // there is one.
                    if (response.error_code == 10000) {
                        code=response;
                        // The code only proves the number it was sent to.
                        code.phone=p;
                        Toast.makeText(getApplication(), "电话发送成功"+response, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplication(), "电话发送失败"+response, Toast.LENGTH_LONG).show();
                    }
                }
            }, map);
        }
}

    @Override
    public void onClick(View v) {
        final String p=phoneto.getText().toString();
        switch (v.getId()){
            case R.id.btn_get_code:
                init();
                // A new countdown is built on every tap and replaces mCounter; it starts whether
                // or not init sent a request.
                mCounter = new MyCountdown(mGetCodeBtn, 60000L, 1000L);
                mCounter.start();
                break;
            case R.id.denglu:
                if (code!=null){
                    String y=ymzto.getText().toString();
                    // Both checks must pass: a stored code "1234" matches only if the code field
                    // reads exactly "1234", untrimmed, and the trimmed phone field equals the
                    // number the code was sent to.
                    if (code.provingCode.equals(y)&&p.trim().equals(code.phone)){
                        Toast.makeText(getApplication(), "验证码成功", Toast.LENGTH_LONG).show();
                        Intent intent=new Intent();
                        // The untrimmed field text is what Register receives.
                        intent.putExtra("p",p);
                        intent.setClass(this,Register.class);
                        startActivity(intent);
                        finish();
                    }else {
                        Toast.makeText(getApplication(), "验证码没用", Toast.LENGTH_LONG).show();
                        // Clears the code field after a mismatch so the user types the code again.
                        ymzto.setText("");
                    }
                }
                break;
            default:
                break;
        }
    }
}
