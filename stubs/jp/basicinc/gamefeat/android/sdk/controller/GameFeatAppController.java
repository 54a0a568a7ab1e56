// Stand-in for the GameFeat ad SDK, which no registry here serves: no ads are fetched or shown.
package jp.basicinc.gamefeat.android.sdk.controller;

import android.content.Context;
import android.widget.Toast;

public class GameFeatAppController {

	public void setIconTextDisplay(boolean iconTextDisplay) {
	}

	public void init(Context context) {
	}

	public void activateGF(Context context, boolean useCustom, boolean useIcon, boolean usePopup) {
	}

	/** Where the ad service would list its apps, says that the list is not available here. */
	public void show(Context context) {
		Toast.makeText(context, "GameFeat: the app list is not available here", Toast.LENGTH_LONG)
				.show();
	}
}
