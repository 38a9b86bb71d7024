/*
 * Encrypts typed text with a user password using AES in CBC mode with PKCS5 padding, and shows the
 * Base64 result with an option to copy it. onCreate sets the layout, then ButterKnife binds the
 * five view fields and the click handler. onClick hides the keyboard, then goes back, copies
 * tvOutput, or, for premium users with a non-empty password and input, writes encrypt's result to
 * tvOutput. encrypt and decrypt derive the key the same way and use one fixed initialization
 * vector, so decrypt with the same password reverses encrypt.
 */
package vpn247.software.activity.password;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.dialog.LoadingBaseActivity;

import vpn247.software.activity.plus.PlusActivity;
import vpn247.software.activity.plus.PlusManager;

public class PasswordActivity extends LoadingBaseActivity {
    /**
     * The last derived 16-byte AES key; each encrypt or decrypt call overwrites it.
     */
    private byte[] key;
    @BindView(R.id.tvInput)
    public TextView tvInput;
    @BindView(R.id.tvPassword)
    public TextView tvPassword;
    @BindView(R.id.tvOutput)
    public TextView tvOutput;
    @BindView(R.id.tvEncrypt)
    public TextView tvEncrypt;
    @BindView(R.id.tvCopy)
    public TextView tvCopy;
    /**
     * Its 16 ASCII bytes are the CBC initialization vector on every call, matching AES's required
     * 16-byte block.
     */
    private String INIT_VECTOR = "encryptionIntVec";

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, PasswordActivity.class));
    }

    /**
     * Returns the plaintext for Base64 input, or null on any failure. A null password makes
     * getBytes throw, and malformed Base64 also throws. A wrong password normally fails padding
     * removal but can instead yield garbled text.
     */
    public String decrypt(String input, String password) {
        String keySource = password;
        try {
            StringBuilder builder;
            // Short passwords are padded so the key can be cut to 16 bytes
            if (password != null) {
                if (password.length() < 16) {
                    builder = new StringBuilder();
                    builder.append(password);
                    builder.append("encryptionIntVecencryptionIntVec");
                    keySource = builder.toString();
                }
            }

            // Example: "abc" plus the suffix gives "abcencryptionInt" as its first 16 bytes, which
            // become the key. Passwords of 16 or more characters are cut to their first 16 bytes,
            // so later characters never change the key. The padded source is always at least 32
            // bytes, so copyOf never zero-fills.
            this.key = Arrays.copyOf(keySource.getBytes("UTF-8"), 16);
            IvParameterSpec ivSpec = new IvParameterSpec(this.INIT_VECTOR.getBytes("UTF-8"));
            SecretKeySpec keySpec = new SecretKeySpec(this.key, "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            // Decodes with the platform default charset, matching input.getBytes() in encrypt.
            return new String(cipher.doFinal(Base64.decode(input, Base64.DEFAULT)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String encrypt(String input, String password) {
        String keySource = password;
        try {
            StringBuilder builder;
            // Short passwords are padded so the key can be cut to 16 bytes
            if (password != null) {
                if (password.length() < 16) {
                    builder = new StringBuilder();
                    builder.append(password);
                    builder.append("encryptionIntVecencryptionIntVec");
                    keySource = builder.toString();
                }
            }

            this.key = Arrays.copyOf(keySource.getBytes("UTF-8"), 16);
            IvParameterSpec ivSpec = new IvParameterSpec(this.INIT_VECTOR.getBytes("UTF-8"));
            SecretKeySpec keySpec = new SecretKeySpec(this.key, "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            // Base64.DEFAULT adds line breaks to long output, and decoding with the same flag
            // accepts them.
            return Base64.encodeToString(cipher.doFinal(input.getBytes()), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @OnClick({R.id.imgBack, R.id.tvCopy, R.id.tvEncrypt})
    public void onClick(View view) {
        // The soft keyboard is hidden first so it doesn't cover the result or the next screen.
        View currentFocus = this.getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }

        switch (view.getId()) {
            case R.id.imgBack:
                this.onBackPressed();
                break;
            case R.id.tvEncrypt:
                // Non-premium users are sent to the upgrade screen and nothing is encrypted.
                if (!PlusManager.getInstance().isPremium()) {
                    PlusActivity.open(this.activity);
                    return;
                }

                // The password is trimmed both when it is checked and when it is used, but the
                // input text is encrypted as typed, spaces included.
                if (this.tvPassword.getText().toString().trim().isEmpty() || this.tvInput.getText().toString().isEmpty()) {
                    Toast.makeText(this.activity, "Please check your input", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A null result from a failed encrypt leaves tvOutput empty.
                this.tvOutput.setText(this.encrypt(this.tvInput.getText().toString(), this.tvPassword.getText().toString().trim()));
                break;
            case R.id.tvCopy:
                ((ClipboardManager)this.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("LionPassword", this.tvOutput.getText().toString()));
                Toast.makeText(this.activity, "Copied to clipboard", Toast.LENGTH_SHORT).show();
            // tvCopy falls through into this empty default, which does nothing more.
            default:
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_password_encrypt);
        ButterKnife.bind(this, this.getWindow().getDecorView());
        this.initData();
    }

    private void initData() {
    }
}
