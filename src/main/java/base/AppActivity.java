package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen of the app.
 */
public class AppActivity extends AppCompatActivity {
}
