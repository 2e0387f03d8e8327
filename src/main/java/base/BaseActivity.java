package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common superclass of the app's plain screens.
 */
public class BaseActivity extends AppCompatActivity {
}
