package cn.elnora.hbzw.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elnora.viewpagerbannerview.indicator.DrawableIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.model.SheetItem;
import cn.elnora.hbzw.widget.tabbottom.AbBottomTabView;
import cn.elnora.hbzw.widget.tabbottom.AbTabItemView;

/** Widgets that no screen's test reaches as they are used here. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

  @Test
  public void bottomSheetShownTwiceListsItsItemsOnce() {
    Activity activity = Robolectric.setupActivity(Activity.class);
    XBottomDialog sheet = XBottomDialog.builder(activity)
        .addSheetItems(Arrays.asList(new SheetItem("拍照"), new SheetItem("去相册")));
    sheet.show();
    ViewGroup rows = ReflectionHelpers.getField(sheet, "mLlContainer");
    rows.getChildAt(0).performClick();
    sheet.show();
    assertEquals(2, rows.getChildCount());
  }

  @Test
  public void bottomTabsKeepTheirIconsAndASelectedTab() {
    FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
    AbBottomTabView tabs = new AbBottomTabView(activity, null);
    activity.setContentView(tabs);
    for (int i = 0; i < 3; i++) {
      tabs.addItemView("tab" + i, new Fragment(), new ColorDrawable(i), new ColorDrawable(10 + i));
    }
    // tab 1 shows its own icon, and its second one while selected
    ImageView tab1 = ((AbTabItemView) tabs.getTabLayout().getChildAt(1)).getImageView();
    assertEquals(1, ((ColorDrawable) tab1.getDrawable().getCurrent()).getColor());
    tabs.setCurrentItem(1);
    assertEquals(11, ((ColorDrawable) tab1.getDrawable().getCurrent()).getColor());

    // the pager lays out its pages; the selected last tab is removed: the one before it is selected
    tabs.setCurrentItem(2);
    shadowOf(Looper.getMainLooper()).idle();
    tabs.removeItemView(2);
    assertEquals(1, tabs.getCurrentItem());
    assertTrue(tabs.getTabLayout().getChildAt(1).isSelected());
    // all removed, then a tab added: it is selected
    tabs.removeAllItemViews();
    tabs.addItemView("tab", new Fragment(), new ColorDrawable(0), new ColorDrawable(1));
    assertTrue(tabs.getTabLayout().getChildAt(0).isSelected());
  }

  @Test
  public void bannerIndicatorShowsTheSelectedImageAtTheCurrentPage() {
    DrawableIndicator indicator = new DrawableIndicator(Robolectric.setupActivity(Activity.class));
    indicator.setIndicatorImages(R.drawable.banner_indicator_selected, R.drawable.banner_indicator_normal);
    indicator.setPageSize(3);
    indicator.onPageSelected(1);
    List<Bitmap> drawn = new ArrayList<>();
    indicator.draw(new Canvas() {
      @Override
      public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
        drawn.add(bitmap);
      }
    });
    Bitmap selected = ReflectionHelpers.getField(indicator, "selectedBitmap");
    Bitmap normal = ReflectionHelpers.getField(indicator, "normalBitmap");
    assertEquals(Arrays.asList(normal, selected, normal), drawn);
  }

  @Test
  public void titleTextFromTheLayoutIsCutToItsMaxLength() {
    CustomTextView view = new CustomTextView(Robolectric.setupActivity(Activity.class),
        Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.text, "行政审批服务事项办理")
            .addAttribute(R.attr.ctv_maxLength, "4")
            .build());
    assertEquals("行政审批...", view.getText().toString());
  }
}
