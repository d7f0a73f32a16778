/*
 * Registers a new account for the phone number passed in the intent extra "p", using the nickname
 * and password typed here and an optional avatar. Tapping the avatar opens a camera or gallery
 * popup. onActivityResult sends the chosen picture through a crop activity, then setPicToView
 * shows the cropped bitmap, saves it to a file and uploads it on a background thread; a successful
 * upload stores the server's image name in ingName. Pressing the register button posts the form,
 * and adds head_image only if that upload has already finished. On success the response fills the
 * shared static User.user, phone and password are saved locally, and the screen moves on to
 * Invitation_codeActivity.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

import quavitec.qiu.com.wannonglianchuangno1.UrlIp.UrlIp;
import quavitec.qiu.com.wannonglianchuangno1.UrlIp.User;
import quavitec.qiu.com.wannonglianchuangno1.model.LoginModel;
import quavitec.qiu.com.wannonglianchuangno1.model.UserInfe;
import quavitec.qiu.com.wannonglianchuangno1.model.userDb;
import quavitec.qiu.com.wannonglianchuangno1.util.DateUtils;
import quavitec.qiu.com.wannonglianchuangno1.util.FileUtil;
import quavitec.qiu.com.wannonglianchuangno1.util.OkHttpClientManager;
import quavitec.qiu.com.wannonglianchuangno1.view.SelectPicPopupWindow;

public class Register extends Activity implements View.OnClickListener {
    private TextView name, npassword;
    private Button loginBtn;
    private Button button;
    private EditText editText;
    private Drawable mIconPerson, mIconLock;
    private ImageView loginImage;
    private Context mContext;
    // 拍照、选择本地图片类
    private SelectPicPopupWindow menuWindow;

    /**
     * Path of the saved cropped avatar. It is written by setPicToView and read by
     * uploadImageRunnable, so it is set before the upload thread starts.
     */
    private String urlpath;
    private String resultStr = "";
    /**
     * Static upload progress dialog. setPicToView shows it and both upload callbacks dismiss it.
     */
    private static ProgressDialog pd;
    private final static int REQUESTCODE_PICK = 0;  // 相册选图标记
    private final static int REQUESTCODE_TAKE = 1;  // 相机拍照标记
    private final static int REQUESTCODE_CUTTING = 2;   // 图片裁切标记
    /**
     * The camera writes its photo to this name at the external storage root, and the
     * REQUESTCODE_TAKE branch rebuilds the same path to read it back.
     */
    private final static String IMAGE_FILE_NAME = "avatarImage.jpg";// 头像文件名
    private String ImageName = null;
    /**
     * Reused row object that addDB fills and saves each time registration succeeds.
     */
    userDb u = new userDb();

    private String phon;
    // 服务端返回的头像文件名
    private String ingName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化
        x.Ext.init(getApplication());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register);
        mContext = this;
        // Both binding methods call findViewById, so they must run after setContentView. ini wires
        // the nickname, password and register button, and initViews wires the avatar image.
        ini();
        initViews();
    }

    public void ini() {
        name = (TextView) findViewById(R.id.name);
        npassword = (TextView) findViewById(R.id.npassword);
        loginBtn = (Button) findViewById(R.id.loginn);
        loginBtn.setOnClickListener(this);
    }

    // 为弹出窗口实现监听类
    View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // The popup is closed first so it does not stay over the camera or gallery screen that
            // is launched next.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.takePhotoBtn:// 拍照
                    Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 指定调用相机拍照后照片的储存路径
                    takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory(), IMAGE_FILE_NAME)));
                    // The result returns to onActivityResult under REQUESTCODE_TAKE and carries no
                    // bitmap; the photo is read from the file named above.
                    startActivityForResult(takeIntent, REQUESTCODE_TAKE);
                    break;
                case R.id.pickPhotoBtn:// 相册选图
                    // The gallery returns the Uri of the chosen image in the result intent's data,
                    // which the REQUESTCODE_PICK branch passes to the crop step.
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                    pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(pickIntent, REQUESTCODE_PICK);
                    break;
                default:
                    break;
            }

        }

    };

    private void initViews() {
        loginImage = (ImageView) findViewById(R.id.imageView27);
        loginImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginn://注册
                final String url = UrlIp.ip+"addUserInfo.IPIEN";

                // The phone is not typed on this screen. It is read from the launching intent on
                // every tap, and a missing extra puts null into the form.
                phon = getIntent().getStringExtra("p");
                Map<String, String> map = new HashMap<String, String>();
                map.put("phone",phon);
                map.put("nickName",name.getText().toString());
                map.put("password",npassword.getText().toString());

                // head_image is sent only after uploadImageRunnable has stored a server image
                // name. A tap before the upload finishes registers without an avatar.
                if(ingName!=null&&ingName!=""){
                    map.put("head_image",ingName);//头像
                }
                // Posts the form map asynchronously; one of the two callbacks below handles the
                // outcome.
                OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {

                    @Override
                    public void onError(com.squareup.okhttp.Request request, Exception e) {
                        Toast.makeText(getApplicationContext(), "错误" + request + e, Toast.LENGTH_LONG).show();
                        Log.i("aaaaaaaaaaaaaaaaaa", e.toString() + "bbbbbbbbbb" + request.toString());
                        Log.i("cccccccccccccccccc", url.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        // Only error_code 10000 counts as success. Any other code falls through
                        // with no message and the user stays on this screen.
                        LoginModel loginModel = gson.fromJson(response, LoginModel.class);
                        if (loginModel.error_code == 10000) {
                            Toast.makeText(getApplication(), "注册成功" + loginModel.usersInfo.nickName, Toast.LENGTH_LONG).show();
                            //初始化user信息
                            User.user = new UserInfe();
                            User.user.id = loginModel.usersInfo.id;
                            User.user.birthday = loginModel.usersInfo.birthday;
                            User.user.phone = loginModel.usersInfo.phone;
                            User.user.red_package = loginModel.usersInfo.red_package;
                            User.user.password = loginModel.usersInfo.password;
                            User.user.integral = loginModel.usersInfo.integral;
                            User.user.address = loginModel.usersInfo.address;
                            User.user.balance = loginModel.usersInfo.balance;
                            User.user.nickName = loginModel.usersInfo.nickName;
                            User.user.age = loginModel.usersInfo.age;
                            User.user.head_image = loginModel.usersInfo.head_image;
                            User.user.bank = loginModel.usersInfo.bank;
                            User.user.topupprice = loginModel.usersInfo.topupprice;
                            User.user.registration_time = loginModel.usersInfo.registration_time;
                            User.user.rebate_price = loginModel.usersInfo.rebate_price;
                            User.user.Member=loginModel.Member;
                            User.user.rebate_20 = loginModel.usersInfo.rebate_20;
                            User.user.rebate_50 = loginModel.usersInfo.rebate_50;
                            User.user.rebate_80 = loginModel.usersInfo.rebate_80;
                            User.user.rebate_100 = loginModel.usersInfo.rebate_100;
                            User.user.rebate_120 = loginModel.usersInfo.rebate_120;
                            User.user.rebate_150 = loginModel.usersInfo.rebate_150;
                            // addDB reads User.user, so it must run after the copy above.
                            addDB();
                            Intent intent = new Intent();
                            intent.setClass(Register.this,Invitation_codeActivity.class);
                            startActivity(intent);
                            // Finishing removes this screen from the back stack, so Back from the
                            // invitation screen does not return to registration.
                            finish();
                        }
                    }


                }, map);
                break;
            case R.id.imageView27:
                // A new popup is built on each tap, with itemsOnClick as the handler for its
                // buttons, and it is anchored at the bottom centre of mainLayout.
                menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
                menuWindow.showAtLocation((View) findViewById(R.id.mainLayout), Gravity.BOTTOM
                        | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    //数据库增加一条信息
    public void addDB() {
        // The id is fixed at 1. Dropping the table before saving leaves only this user's phone and
        // password stored. A DbException is printed and otherwise ignored.
        u.setId(1);
        u.setPhone(User.user.phone);
        u.setPassword(User.user.password);
        try {
            DbUtils.create(this).dropTable(userDb.class);
            DbUtils.create(this).save(u);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 当调用拍照或相册的activity销毁的时候才会执行
     * intent 返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is only examined for the camera, whose cancelled shot leaves no new photo. A
        // cancelled gallery pick gives null data, which the NullPointerException catch below absorbs.
        switch (requestCode) {
            case REQUESTCODE_PICK:// 直接从相册获取
                try {
                    // The gallery Uri goes straight to the crop activity.
                    startPhotoZoom(data.getData());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    // 用户点击取消操作
                }
                break;
            case REQUESTCODE_TAKE:// 调用相机拍照
                if (resultCode == RESULT_OK) {
                    // Rebuilds the same path that the camera intent was told to write to.
                    File temp = new File(Environment.getExternalStorageDirectory()
                            + "/" + IMAGE_FILE_NAME);
                    startPhotoZoom(Uri.fromFile(temp));
                }
                break;
            case REQUESTCODE_CUTTING:// 取得裁剪后的图片
                // A cancelled crop returns null data, and nothing changes.
                if (data != null) {
                    setPicToView(data);
                }
                break;
            default:
                break;

        }
    }

    /**
     * 裁剪图片方法实现
     */
    public void startPhotoZoom(Uri uri) {
        // Launches the crop activity with the "com.android.camera.action.CROP" action. With
        // return-data set to true, the cropped 500 by 500 bitmap comes back in the result extras
        // under "data" rather than as a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }

    /**
     * 保存裁剪之后的图片数据
     */
    private void setPicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            // 取得裁剪后的图片做显示
            Bitmap photo = extras.getParcelable("data");
            Drawable drawable = new BitmapDrawable(null, photo);
            //获取时间精确到毫秒
            long date2 = DateUtils.getStringToDate(DateUtils.getCurrentDate());
            urlpath = FileUtil.saveFile(mContext, date2 + ".jpg", photo);
            loginImage.setImageDrawable(drawable);
            // The dialog stays up while the upload runs and is dismissed only from the upload
            // callbacks.
            pd = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");
            // 新线程后台上传服务端
            new Thread(uploadImageRunnable).start();
        }
    }

    Runnable uploadImageRunnable = new Runnable() {
        @Override
        public void run() {
            // Uses the path that setPicToView stored just before starting this thread.
            File file = new File(urlpath);
            final String url = UrlIp.ip + "uploadhead.IPIEN";
            try {
                // Sends the saved image as a file part under the form field name "file".
                OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("DATE0", "" + e.toString());
                        Toast.makeText(Register.this, "上传失败", Toast.LENGTH_LONG).show();
                        pd.dismiss();
                    }


                    @Override
                    public void onResponse(String response) {
                        Log.i("DATE01", "" + response);
                        try {
                            JSONObject jo = new JSONObject(response);
                            // On code 10000 the server's image name is kept in ingName, and the
                            // next register tap sends it as head_image. Other codes and unparsable
                            // JSON both show the failure toast.
                            if (jo.getInt("error_code") == 10000) {
                                ingName = jo.getString("imageName");
                            } else {
                                Toast.makeText(Register.this, "上传失败", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(Register.this, "上传失败", Toast.LENGTH_LONG).show();
                        }
                        // Runs after both the success branch and the failure branch, so a response
                        // always closes the dialog.
                        pd.dismiss();
                    }
                }, file, "file");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
