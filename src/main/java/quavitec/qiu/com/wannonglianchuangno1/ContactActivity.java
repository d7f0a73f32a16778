/*
 * Lets the user enter a recipient name, phone and address and keeps them as the only stored
 * contact. The save button checks the three fields in order and toasts about the first empty one.
 * When all are filled, it writes one ContactModle with id 1 through xUtils DbUtils after dropping
 * that table, then closes the screen.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import quavitec.qiu.com.wannonglianchuangno1.model.ContactModle;

public class ContactActivity extends Activity
{
    private EditText ed_name;
    private EditText ed_phone;
    private EditText ed_add;
    private Button but_keep;




    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //去头
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置视图
        setContentView(R.layout.activity_contact);
        into();
    }

    public void into()
    {
        ed_name= (EditText) findViewById(R.id.ed_name);
        ed_phone= (EditText) findViewById(R.id.ed_phone);
        ed_add= (EditText) findViewById(R.id.ed_add);
        but_keep= (Button) findViewById(R.id.but_keep);

        but_keep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are trimmed before the length check, so input of only spaces counts as
                // empty. The else-if chain stops at the first empty field, so only one toast
                // shows.
                if(ed_name.getText().toString().trim().length()<=0)
                {
                    Toast.makeText(ContactActivity.this, "收件人姓名不能为空", Toast.LENGTH_LONG).show();
                }
                else if(ed_phone.getText().toString().trim().length()<=0)
                {
                    Toast.makeText(ContactActivity.this, "收件人电话不能为空", Toast.LENGTH_LONG).show();
                }
                else if(ed_add.getText().toString().trim().length()<=0)
                {
                    Toast.makeText(ContactActivity.this, "收件人地址不能为空", Toast.LENGTH_LONG).show();
                }
                else
                {
                    ContactModle contactModle = new ContactModle();
                    // The fixed id 1 fits the drop-then-save below, which keeps a single row.
                    contactModle.setId(1);
                    contactModle.setAdds(ed_add.getText().toString().trim());
                    contactModle.setName(ed_name.getText().toString().trim());
                    contactModle.setPhone(ed_phone.getText().toString().trim());


                    try
                    {
                        // Dropping the table first removes any earlier contact, so only this new
                        // record stays stored.
                        DbUtils.create(ContactActivity.this).dropTable(ContactModle.class);
                        DbUtils.create(ContactActivity.this).save(contactModle);
                        // Reached only when both database calls succeed; on DbException the screen
                        // stays open with the input kept.
                        finish();
                    }
                    catch(DbException e)
                    {
                        e.printStackTrace();
                        Log.i("GM++++++++++++", "" + e.toString());
                    }

                }
            }
        });
    }

    /**
     * Closes the screen without saving; the View parameter lets the layout wire it as a click
     * handler.
     */
    public void fanhui(View v)
    {
        finish();
    }
}
