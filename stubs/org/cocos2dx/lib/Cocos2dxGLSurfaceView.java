/*
 * Stand-in for the cocos2d-x engine's Cocos2dxGLSurfaceView, which is not served by any registry.
 * The engine's renderer is not rebuilt: no renderer is set, so onPause and onResume only record
 * the state in place of GLSurfaceView's own, which would fail without one.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.widget.EditText;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	public EditText textField;
	public boolean resumed;

	public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextField(EditText textField) {
		this.textField = textField;
	}

	@Override
	public void onPause() {
		resumed = false;
	}

	@Override
	public void onResume() {
		resumed = true;
	}
}
