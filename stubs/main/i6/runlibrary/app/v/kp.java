// Stand-in for the i6 runtime's kp: a CardView.
package i6.runlibrary.app.v;

import android.graphics.Color;

import androidx.cardview.widget.CardView;

import i6.app.AppInfo;

public class kp extends ViewWrapper<CardView> {
	
	public kp(AppInfo appInfo) {
		super(new CardView(appInfo.activity));
	}
	
	public void app_cardCornerRadius(Object radius) {
		st.setRadius(px(radius));
	}
	
	public void app_cardBackgroundColor(String color) {
		st.setCardBackgroundColor(Color.parseColor(color));
	}
	
	public void app_cardElevation(Object elevation) {
		st.setCardElevation(px(elevation));
	}
}
