/*
 * Writes a bitmap as a full-quality JPEG into the app's private files folder and returns the
 * file's absolute path.
 */
package quavitec.qiu.com.wannonglianchuangno1.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    //把图片存为应用目录下的jpg文件，返回路径
    public static String saveFile(Context c, String fileName, Bitmap bitmap) {
        File file = new File(c.getFilesDir(), fileName);
        // An existing file with that name is overwritten. On an IOException the path is still
        // returned, whatever the file holds.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
