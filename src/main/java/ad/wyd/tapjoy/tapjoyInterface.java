package ad.wyd.tapjoy;

import android.content.Context;

public class tapjoyInterface {
	/** The game screen, set when it is created. */
	public static Context currentCtx;
}
