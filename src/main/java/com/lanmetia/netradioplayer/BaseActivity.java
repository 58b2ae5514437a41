package com.lanmetia.netradioplayer;

import android.content.Intent;
import android.view.MenuItem;

import com.lanmetia.social.socialEmail;
import com.lanmetia.social.socialRequest;

/**
 * Base of the player screen: its action bar, and the menu items that open the settings, email
 * and song request screens.
 */
public class BaseActivity extends android.support.v7.app.AppCompatActivity {

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Class<?> screen;
		switch (item.getItemId()) {
		case R.id.menuSettings:
			screen = SubSettings.class;
			break;
		case R.id.menuEmail:
			screen = socialEmail.class;
			break;
		case R.id.menuRequest:
			screen = socialRequest.class;
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		startActivity(new Intent(this, screen));
		return true;
	}
}
