/*
 * Launch screen that asks the DK platform to check for a new app version, then either starts the
 * game activity or quits. onCreate stores this activity and an intent for android_dandandao in
 * static fields, and the asynchronous callback later reads both of them.
 */
package org.cocos2dx.dandandao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkProCallbackListener;

public class UpdataActivity extends Activity {
	public static  Context ctx;
    public static Intent intent ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this;
		intent = new Intent(this, android_dandandao.class);
		
		AppVersionUpdate();

	}

	/** 启动DK开始检测新版本信息 */
	public void AppVersionUpdate() {
		/** 调用开始检测新版本接口 */
		DkPlatform.getInstance().dkAppVersionUpdate(ctx,
				new DkProCallbackListener.OnAppVersionUpdateListener<Integer>() {
					@Override
					public void callback(int responseCode, Integer t) {
						
						// Only the "user cancelled forced update" result (4) clears this flag, and
						// that branch also ends the process.
						boolean bContinue = true;
						if (responseCode == 0) {
							switch (t) {
							case 0:
								Log.i("DuoKu", "callback 无新版本");
								break;
							case 1:
								Log.i("DuoKu", "callback 新版本检测失败");
								break;
							case 3:
								Log.i("DuoKu", "callback 用户取消普通更新");
								break;
							case 4:
								bContinue = false;
								Log.i("DuoKu", "callback 用户取消强制更新");
								Toast.makeText(ctx, "用户取消强制更新",
										Toast.LENGTH_LONG).show();
								System.exit(0);
							default:
								break;
							}
						} else {
							// A non-zero responseCode skips the version switch and shows a network
							// or server error toast.
							Toast.makeText(ctx, "网络异常或服务器出错！",
									Toast.LENGTH_LONG).show();
							UpdataActivity.this.finish();
						}
						if (bContinue) {
							// Starts the game with CLEAR_TOP, then finishes this activity so the
							// update screen is not left in the back stack.
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							ctx.startActivity(intent);
							((Activity) ctx).finish();
						} else {
							((Activity) ctx).finish();
						}

					}
				});
	}
}
