package cache;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the app's bundled call media into the cache.
 */
public final class VideoCache {

    /**
     * Decrypts the asset data/&lt;out's name&gt; with AES and the key's bytes, and writes it to out.
     * Nothing is written when decryption fails, so a wrong key leaves out missing.
     */
    public static void decryptToFile(Context context, File out, String key) throws IOException,
            NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        ByteArrayOutputStream encrypted = new ByteArrayOutputStream();
        try (InputStream in = context.getAssets().open("data/" + out.getName())) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                encrypted.write(buffer, 0, read);
            }
        }
        byte[] plain = cipher.doFinal(encrypted.toByteArray());
        try (OutputStream os = new FileOutputStream(out)) {
            os.write(plain);
        }
    }
}
