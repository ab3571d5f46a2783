package com.ym.ecpark.sxia;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ym.ecpark.sxia.binding.CheckableInputBinding;
import com.ym.ecpark.sxia.mvvm.view.activity.LoginActivity;

import org.junit.Test;

/** The file log that GlobalApplication configures records every HTTP call on disk, with its parameters. */
public class FileLogTest extends AppTestBase {

    @Test
    public void httpCallIsWrittenToTheLogFile() {
        LoginActivity activity = start(LoginActivity.class, new Intent());
        CheckableInputBinding binding = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        binding.accountInput.setText("installer01");
        binding.passwordInput.setText("Install@2024");
        click(byText(activity.getWindow().getDecorView(), "登录"));
        File root = new File(app().getExternalCacheDir(), "log");
        waitFor(() -> text(root).contains("api/auth/login"));
        assertTrue(text(root).contains("\"account\":\"installer01\""));
    }

    private static String text(File dir) {
        List<File> files = new ArrayList<>();
        collect(dir, files);
        StringBuilder sb = new StringBuilder();
        for (File f : files) {
            try {
                sb.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        return sb.toString();
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                collect(f, out);
            } else {
                out.add(f);
            }
        }
    }
}
