package tools.videoplayforiphone.com.Ui;

import android.support.v7.app.AppCompatActivity;

/** The app's activities share the AppCompat action bar support. */
public class BaseActivity extends AppCompatActivity {
}
