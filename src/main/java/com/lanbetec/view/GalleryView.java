/*
 * A full-screen overlay that zooms a tapped thumbnail open and closed. show() records the
 * thumbnail's screen position and sizes, builds one zoomable page per model in a ViewPager, and
 * loads the tapped image into a separate scale view. Once that view is laid out, it animates from
 * the thumbnail's spot to full screen while the mask fades to 0.75 alpha, and then the pager
 * replaces it. A page tap or the Back key plays the reverse and hides the overlay. Both animations
 * read parameterModel and screenRect, which are filled in through show().
 */
package com.lanbetec.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lanbetec.R;
import com.lanbetec.adapter.GalleryPhotoAdapter;
import com.lanbetec.model.GalleryPhotoModel;
import com.lanbetec.model.GalleryPhotoParameterModel;
import com.lanbetec.util.GalleryScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class GalleryView extends RelativeLayout {

    private List<GalleryPhotoModel> photoModels;
    private List<GalleryPhotoView> photoViews; //将图片信息转换成View的对象
    private ImageView scaleImageView = null; //需要动画的view
    private View maskView;
    private ViewPager viewPager;
    private GalleryPhotoAdapter photoAdapter;
    private GalleryPhotoParameterModel parameterModel; //被点击 预览的Image的位置信息相关的 parameterModel
    private RectF screenRect = null; //点击预览的图片放大之后的最终大小
    /**
     * Duration in milliseconds of both zoom animations; the animDuration XML attribute or
     * setAnimDuration overrides 300, and the value is read each time an animation starts.
     */
    private  int animDuration = 300;

    public GalleryView(Context context) {
        this(context, null);
    }

    public GalleryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryView(Context context, @Nullable AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        if(attrs!=null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GalleryView);
            this.animDuration = typedArray.getInt(R.styleable.GalleryView_animDuration,animDuration);
            typedArray.recycle();
        }
        // Focusable in touch mode so the focus requested in show() can land here, which onKeyDown
        // needs in order to receive the Back key.
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        initViews();
        // The empty listener still makes the overlay clickable, so taps on the mask are consumed
        // instead of reaching views underneath.
        setOnClickListener( new OnClickListener(){

            @Override
            public void onClick(View view) {
            }
        });
    }
    // 实现显示的 动画
    private void animateIn(GalleryPhotoParameterModel parameterModel) {
        scaleImageView.setVisibility(VISIBLE);
        // The scale view rests centered at full screen, so the start offset is the thumbnail's
        // center minus half of screenRect: a thumbnail at x 100 and 200 wide on a 1080-wide
        // screenRect gives 100 + 100 - 540 = -340. Vertically, the status bar height is added to
        // screenRect's height before halving.
        int left = parameterModel.location[0] + parameterModel.viewWidth /2 -(int) (screenRect.width()/2f);
        int top = parameterModel.location[1] + parameterModel.viewHeight/2 -(int) ((screenRect.height() + GalleryScreenUtil.getStatusBarHeight(getContext()))/2f);
        // computeScale reads scaleImageView's measured size, which is why this method runs from
        // the global layout listener in setupScaleImage.
        float scale = computeScale(parameterModel);
        animateScaleImage(scaleImageView, left, top, scale, true, new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animator) {
                showViewPager();
            }
        });
    }
    // 实现消失的 动画
    private void animateOut() {
        // Brings the scale view back over the pager before shrinking it, so the animated image
        // covers the page being closed.
        prepareAnimateOut();
        int left = parameterModel.location[0] + parameterModel.viewWidth / 2 - (int)(screenRect.width()/2f);
        int top = parameterModel.location[1] + parameterModel.viewHeight/2 - (int)((screenRect.height()+GalleryScreenUtil.getStatusBarHeight(this.getContext()))/2f);
        float scale = computeScale(parameterModel);
        animateScaleImage(scaleImageView, left, top, scale, false, new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animator) {
                // Once the overlay is hidden, onKeyDown's visibility check fails and Back is no
                // longer consumed here.
                scaleImageView.setImageDrawable(null);
                scaleImageView.setVisibility(GONE);
                GalleryView.this.setVisibility(GONE);
            }
        });
    }

    private void animateScaleImage(ImageView animView, int left
            , int top, float scale, boolean isIn, Animator.AnimatorListener listener ){
        // Unset values mean translation 0 and scale 1, the full-screen rest state. Zooming in goes
        // from the thumbnail offset and scale to that rest state, with the mask going from 0 to
        // 0.75 alpha; zooming out runs the reverse.
        float fromX = 0.0f, fromY= 0.0f, toX = 0.0f, toY = 0.0f;
        float scaleFromX = 1.0f, scaleFromY =1.0f, scaleToX = 0.0f, scaleToY = 0.0f;
        float alphaFrom = 0.0f, alphaTo = 0.0f;

        if(isIn){
            fromX = left;
            fromY = top;
            scaleFromX = scale;
            scaleFromY = scale;

            scaleToX = 1.0f;
            scaleToY = 1.0f;

            alphaTo = 0.75f;
        }else {
            toX = left;
            toY = top;
            scaleToX = scale;
            scaleToY = scale;

            alphaFrom = 0.75f;
            alphaTo = 0.0f;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // All five animators run together with one duration and a decelerate curve; the alpha
        // animator targets maskView, not animView.
        animatorSet.play(ObjectAnimator.ofFloat(animView,"translationX", fromX, toX))
                .with( ObjectAnimator.ofFloat(animView, "translationY", fromY, toY))
                .with( ObjectAnimator.ofFloat(animView, "scaleX", scaleFromX, scaleToX))
                .with( ObjectAnimator.ofFloat(animView, "scaleY", scaleFromY, scaleToY))
                .with( ObjectAnimator.ofFloat(maskView, "alpha", alphaFrom, alphaTo));
        animatorSet.setDuration(animDuration);
        if(listener != null)  animatorSet.addListener(listener);
        animatorSet.setInterpolator( new DecelerateInterpolator());
        animatorSet.start();
    }

    // 计算Scale
    private float computeScale(GalleryPhotoParameterModel parameterModel){
        // widthScale compares the thumbnail view's width with screenRect, so a 270-wide thumbnail
        // on 1080 gives 0.25; heightScale compares the thumbnail drawable's height with the scale
        // view's height.
        float widthScale = (float)parameterModel.viewWidth / screenRect.width();
        float heightScale = parameterModel.drawableHeight*1.0f / scaleImageView.getHeight();
        // 比较缩放视图与被点击图片的宽高比，决定按高度还是按宽度缩放
        boolean useHeightScale = (parameterModel.drawableWidth > parameterModel.drawableHeight) ? (scaleImageView.getWidth()*1.0f/scaleImageView.getHeight()) > (parameterModel.drawableWidth *1.0f/parameterModel.drawableHeight) :
                (parameterModel.drawableWidth != parameterModel.drawableHeight || scaleImageView.getWidth() > scaleImageView.getHeight());
        // A landscape drawable uses heightScale only when the scale view is proportionally wider,
        // so 400x300 in a 1080x1920 view (0.56 against 1.33) uses widthScale. A portrait drawable
        // always uses heightScale, and a square one uses it only when the scale view is wider than
        // tall.
        return useHeightScale? heightScale : widthScale;
    }

    private void setupScaleImage(){
        // screenRect must be set here, before the layout listener fires animateIn, because both
        // animations read it.
        screenRect = GalleryScreenUtil.getScreenRect(getContext());
        Glide.with(this.getContext()).load(this.parameterModel.imageUrl).into(scaleImageView);
        // Waits for a global layout so scaleImageView has been measured; the listener removes
        // itself so animateIn runs once per call.
        scaleImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                animateIn(parameterModel);
                scaleImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    // 实现动画的过度
    private void prepareAnimateOut() {
        scaleImageView.setVisibility( VISIBLE);
        viewPager.setVisibility(GONE);
    }

    // View 装载数据 并 设置对应的事件 比如点击events
    private void setupPhotoViews(){
        // The adapter copies this list, so clearing it here does not alter an adapter already set
        // on the pager.
        if(this.photoViews == null || this.photoViews.size() ==0){
            this.photoViews = new ArrayList<>();
        }else {
            this.photoViews.clear();
        }
        for(int i=0; i<this.photoModels.size(); i++){
            GalleryPhotoView pv = new GalleryPhotoView(this.getContext(), this.photoModels.get(i));
            this.photoViews.add(pv);
            pv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    animateOut();
                }
            });
        }
        // A fresh adapter per show also resets the record of loaded positions, so every page
        // fetches again when first shown.
        photoAdapter = new GalleryPhotoAdapter(this.photoViews);
        viewPager.setAdapter(photoAdapter);
        viewPager.setCurrentItem(this.parameterModel.position);
    }

    private void initViews(){
        View layout = View.inflate(this.getContext(), R.layout.gallery_view_main, this);
        maskView = layout.findViewById(R.id.gallery_view_main_mask_View);
        scaleImageView = layout.findViewById(R.id.gallery_view_main_scale_imageView);
        viewPager = layout.findViewById(R.id.gallery_view_main_viewpager);
    }

    private void setData( List<GalleryPhotoModel> photoModels, GalleryPhotoParameterModel parameterModel){
        if( photoModels==null || parameterModel == null) return;
        if( this.photoModels == null || this.photoModels.size() ==0){
            this.photoModels = new ArrayList<>();
        }else {
            this.photoModels.clear();
        }
        this.photoModels.addAll(photoModels);
        this.parameterModel = parameterModel;
        setupPhotoViews();
        setupScaleImage();
    }

    // 隐藏缩放视图，显示 ViewPager
    private void showViewPager() {
        scaleImageView.setVisibility(GONE);
        viewPager.setVisibility(VISIBLE);
    }
    
    /**
     * position must index photoModels and thumbImageView must have a drawable. The drawable's
     * bounds feed computeScale's aspect-ratio test, and the view size and screen location feed the
     * translation.
     */
    public void show(int position, List<GalleryPhotoModel> photoModels, ImageView thumbImageView){
        GalleryPhotoParameterModel parameterModel = new GalleryPhotoParameterModel();
        parameterModel.imageUrl = photoModels.get(position).imageUrl;
        parameterModel.position = position;
        int[] location = new int[2];
        thumbImageView.getLocationOnScreen(location);
        parameterModel.location = location;
        int drawableWidth = thumbImageView.getDrawable().getBounds().width();
        int drawableHeight = thumbImageView.getDrawable().getBounds().height();
        parameterModel.viewWidth = thumbImageView.getWidth();
        parameterModel.viewHeight = thumbImageView.getHeight();
        parameterModel.drawableHeight = drawableHeight;
        parameterModel.drawableWidth = drawableWidth;
        parameterModel.scaleType = thumbImageView.getScaleType();

        setVisibility(VISIBLE);
        // requestFocus is posted to run after the current message, so focus is taken after the
        // overlay is made visible, letting onKeyDown receive Back.
        this.post( new Runnable() {
            @Override
            public void run() {
                GalleryView.this.requestFocus();
            }
        });
        setData(photoModels,parameterModel);
    }

    public void setAnimDuration(int duration){
        animDuration = duration;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is taken only on key down while the overlay is visible; returning true consumes it
        // so it goes no further.
        if( keyCode== KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && getVisibility()==VISIBLE){
            animateOut();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
