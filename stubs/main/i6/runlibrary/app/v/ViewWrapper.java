// Stand-in for the i6 runtime's view classes: what xdbj, xxbj, wb, bjk, tx, gd and kp share. Each
// wraps a real Android view in st; layout attributes change the params that the parent made in add.
package i6.runlibrary.app.v;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ViewWrapper<T extends View> {
	
	public final T st;
	
	protected ViewWrapper(T view) {
		st = view;
	}
	
	/** A number as it is (-1 MATCH_PARENT, -2 WRAP_CONTENT); "NNdp" or "NNsp" in pixels. */
	protected float px(Object size) {
		if (size instanceof Number) {
			return ((Number) size).floatValue();
		}
		String text = size.toString();
		int unit = text.endsWith("sp") ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP;
		return TypedValue.applyDimension(unit, Float.parseFloat(text.substring(0, text.length() - 2)), st.getResources().getDisplayMetrics());
	}
	
	private ViewGroup.MarginLayoutParams params() {
		return (ViewGroup.MarginLayoutParams) st.getLayoutParams();
	}
	
	private void rule(int verb, int subject) {
		((RelativeLayout.LayoutParams) st.getLayoutParams()).addRule(verb, subject);
	}
	
	private TextView textView() {
		return (TextView) st;
	}
	
	public void add(ViewWrapper<?> child) {
		((ViewGroup) st).addView(child.st);
	}
	
	public void id(int id) {
		st.setId(id);
	}
	
	public void width(Object width) {
		st.getLayoutParams().width = (int) px(width);
	}
	
	public void height(Object height) {
		st.getLayoutParams().height = (int) px(height);
	}
	
	public void layout_margin(Object margin) {
		int px = (int) px(margin);
		params().setMargins(px, px, px, px);
	}
	
	public void layout_marginTop(Object margin) {
		params().topMargin = (int) px(margin);
	}
	
	public void layout_marginLeft(Object margin) {
		params().leftMargin = (int) px(margin);
	}
	
	public void layout_marginRight(Object margin) {
		params().rightMargin = (int) px(margin);
	}
	
	public void layout_marginBottom(Object margin) {
		params().bottomMargin = (int) px(margin);
	}
	
	public void padding(Object padding) {
		int px = (int) px(padding);
		st.setPadding(px, px, px, px);
	}
	
	public void paddingTop(Object padding) {
		st.setPadding(st.getPaddingLeft(), (int) px(padding), st.getPaddingRight(), st.getPaddingBottom());
	}
	
	public void paddingBottom(Object padding) {
		st.setPadding(st.getPaddingLeft(), st.getPaddingTop(), st.getPaddingRight(), (int) px(padding));
	}
	
	public void paddingLeft(Object padding) {
		st.setPadding((int) px(padding), st.getPaddingTop(), st.getPaddingRight(), st.getPaddingBottom());
	}
	
	public void paddingRight(Object padding) {
		st.setPadding(st.getPaddingLeft(), st.getPaddingTop(), (int) px(padding), st.getPaddingBottom());
	}
	
	public void minHeight(Object height) {
		if (st instanceof TextView) {
			textView().setMinHeight((int) px(height));
		} else {
			st.setMinimumHeight((int) px(height));
		}
	}
	
	public void elevation(Object elevation) {
		st.setElevation(px(elevation));
	}
	
	/** A colour, "" for none, or "selectableitem" for the theme's selectable-item background. */
	public void background(String background) {
		if (background.isEmpty()) {
			st.setBackground(null);
		} else if (background.equals("selectableitem")) {
			TypedValue value = new TypedValue();
			st.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
			st.setBackgroundResource(value.resourceId);
		} else {
			st.setBackgroundColor(Color.parseColor(background));
		}
	}
	
	public void ut_toRightOf(int id) {
		rule(RelativeLayout.RIGHT_OF, id);
	}
	
	public void ut_toLeftOf(int id) {
		rule(RelativeLayout.LEFT_OF, id);
	}
	
	public void ut_below(int id) {
		rule(RelativeLayout.BELOW, id);
	}
	
	public void ut_above(int id) {
		rule(RelativeLayout.ABOVE, id);
	}
	
	public void ut_centerVertical(boolean on) {
		rule(RelativeLayout.CENTER_VERTICAL, on ? RelativeLayout.TRUE : 0);
	}
	
	public void ut_alignParentRight(boolean on) {
		rule(RelativeLayout.ALIGN_PARENT_RIGHT, on ? RelativeLayout.TRUE : 0);
	}
	
	public void ut_alignParentBottom(boolean on) {
		rule(RelativeLayout.ALIGN_PARENT_BOTTOM, on ? RelativeLayout.TRUE : 0);
	}
	
	public void orientation(String orientation) {
		((LinearLayout) st).setOrientation(orientation.equals("vertical") ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
	}
	
	/** A name of android.view.Gravity, such as "center" or "center_vertical". */
	public void gravity(String gravity) {
		int value;
		try {
			value = Gravity.class.getField(gravity.toUpperCase()).getInt(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(gravity, e);
		}
		if (st instanceof LinearLayout) {
			((LinearLayout) st).setGravity(value);
		} else {
			textView().setGravity(value);
		}
	}
	
	/** A text that starts with "(html)" shows the rest as HTML. */
	public void text(Object text) {
		String value = String.valueOf(text);
		textView().setText(value.startsWith("(html)") ? Html.fromHtml(value.substring(6), Html.FROM_HTML_MODE_LEGACY) : value);
	}
	
	public String text() {
		return textView().getText().toString();
	}
	
	public void hint(String hint) {
		textView().setHint(hint);
	}
	
	public String hint() {
		return String.valueOf(textView().getHint());
	}
	
	public void textColor(String color) {
		textView().setTextColor(Color.parseColor(color));
	}
	
	public void textSize(Object size) {
		textView().setTextSize(TypedValue.COMPLEX_UNIT_PX, px(size));
	}
	
	public void textStyle(String style) {
		textView().setTypeface(textView().getTypeface(), style.equals("bold") ? Typeface.BOLD : Typeface.NORMAL);
	}
	
	public void typeface(String family) {
		textView().setTypeface(Typeface.create(family, Typeface.NORMAL));
	}
	
	public void singleLine(boolean on) {
		textView().setSingleLine(on);
	}
	
	public void ellipsize(String where) {
		textView().setEllipsize(TextUtils.TruncateAt.valueOf(where.toUpperCase()));
	}
	
	public void lineSpacingExtra(Object extra) {
		textView().setLineSpacing(px(extra), 1);
	}
}
