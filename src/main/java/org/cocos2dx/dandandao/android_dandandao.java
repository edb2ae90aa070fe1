/*
 * Main Cocos2d-x game activity. It loads the native libraries, inflates the GL layout and gives
 * the GL view its text field, then sets up game options, utilities and the passport SDK. It also
 * forwards lifecycle events to the GL view, the UMeng calls and the Flurry session.
 */
package org.cocos2dx.dandandao;

import ad.wyd.tapjoy.tapjoyInterface;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.flurry.android.FlurryAgent;
import com.privelix.common.GameOption;
import com.privelix.common.UMeng;
import com.privelix.common.util;
import com.privelix.dandandao.DK.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class android_dandandao extends Cocos2dxActivity {

    private Cocos2dxGLSurfaceView mGLView;
    private static final String tag = "弹弹岛战纪";
     static {
        // The three native libraries load in this order when the class is initialized, before any
        // activity instance is created.
        System.loadLibrary("wydpassport");
        System.loadLibrary("game_logic");
        System.loadLibrary("game");
    }
    public static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
  
        Log.e("JF","ZZZ: onCreate");
        
        
        String packageName = getApplication().getPackageName();
        	// The package name is given to the base activity before its onCreate runs.
        	super.setPackageName(packageName);
        	super.onCreate(savedInstanceState);
        	
        	UMeng.onError(this);
        	
        	setContentView(R.layout.game_demo);
        	// The lookups must follow setContentView, because findViewById searches the layout
        	// that was just inflated.
        	mGLView = (Cocos2dxGLSurfaceView) findViewById(R.id.game_gl_surfaceview);
        	View textField = findViewById(R.id.textField);
        	Log.e("mGLView", "setTextField");
        	mGLView.setTextField((EditText) textField);

        	GameOption.init(this);
        	GameOption.setString("PackageName", packageName);
        	
        	// An InterruptedException from either init is only printed and onCreate carries on. If
        	// util.init throws, passport initialization is skipped.
        	try {
				util.init(this,this);
				passportSdkInit.initSdk(this);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        	tapjoyInterface.currentCtx = this;
        
    }
    
	@Override
	protected void onStart() {
		super.onStart();
		// The Flurry session runs from onStart to onStop.
		FlurryAgent.onStartSession(this, FLURRY_API_KEY);
		
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		
	}

    @Override
    protected void onPause() {
        super.onPause();
        mGLView.onPause();
		UMeng.onPause(this);
    }
    @Override
    protected void onResume() {
    	
    	String mtype = Build.MODEL;
    	// 这些机型在恢复时需要重新创建GL视图
    	if (mtype.equalsIgnoreCase("HUAWEI C8812")
    			|| mtype.equalsIgnoreCase("MI 1SC")) {
    		Log.d("onResume", "ReCreateSuface:" + mtype);
    		setContentView(R.layout.game_demo);
    		mGLView = (Cocos2dxGLSurfaceView) findViewById(R.id.game_gl_surfaceview);
    		View textField = findViewById(R.id.textField);
    		Log.e("mGLView", "setTextField");
    		mGLView.setTextField((EditText) textField);
    	}

        super.onResume();
        mGLView.onResume();
		UMeng.onResume(this);
    }
}
