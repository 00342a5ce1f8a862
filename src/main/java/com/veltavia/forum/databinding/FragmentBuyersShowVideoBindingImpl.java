/*
 * Concrete binding for fragment_buyers_show_video that routes taps on seven views to six
 * BuyersShowVideoVM methods. setViewModel stores the model, sets dirty bit 0x1 and requests a
 * rebind. executeBindings then snapshots and clears the mask under the instance lock, points one
 * reusable listener of each OnClickListenerImpl class at the model, and installs the listeners on
 * the views. Each listener forwards onClick to one model method, and a single comment listener
 * serves two views. With a null model every listener slot stays null.
 */
package com.veltavia.forum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.buyers.detailvideo.vm.BuyersShowVideoVM;

public class FragmentBuyersShowVideoBindingImpl extends FragmentBuyersShowVideoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Views reached only by id take slots 8 to 18. Slot 0 is the root and slots 1 to 7 are the
    // views that get click listeners, which is why mapBindings is asked for 19 slots.
    sViewsWithIds.put(R.id.videoPlayer, 8);
    sViewsWithIds.put(R.id.userIcon, 9);
    sViewsWithIds.put(R.id.isLike, 10);
    sViewsWithIds.put(R.id.likeNum, 11);
    sViewsWithIds.put(R.id.commentNum, 12);
    sViewsWithIds.put(R.id.isCollect, 13);
    sViewsWithIds.put(R.id.collectNum, 14);
    sViewsWithIds.put(R.id.userName, 15);
    sViewsWithIds.put(R.id.content, 16);
    sViewsWithIds.put(R.id.recycleView, 17);
    sViewsWithIds.put(R.id.commentContent, 18);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  /**
   * mboundView1 and mboundView7 have no id in the layout, so they are reached only through their
   * bindings slots. They carry the user-icon listener and the second comment listener.
   */
  @NonNull
  private final android.widget.FrameLayout mboundView1;
  @NonNull
  private final android.widget.LinearLayout mboundView7;
  // listeners
  private OnClickListenerImpl likeListener;
  /**
   * Each listener object is created on the first bind with a non-null model. Later passes reuse it
   * and only swap its target model through setValue.
   */
  private OnClickListenerImpl1 shareListener;
  private OnClickListenerImpl2 userIconListener;
  private OnClickListenerImpl3 commentListener;
  private OnClickListenerImpl4 followListener;
  private OnClickListenerImpl5 collectListener;
  /**
   * Bit 0x1 marks a model change and bit 0x2 a full rebind. The initial all-ones value is narrowed
   * to 0x2 by invalidateAll in the constructor.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentBuyersShowVideoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private FragmentBuyersShowVideoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[14]
        , (android.widget.LinearLayout) bindings[5]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[18]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[12]
        , (android.widget.LinearLayout) bindings[4]
        , (com.ctetin.expandabletextviewlibrary.ExpandableTextView) bindings[16]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[10]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[11]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[17]
        , (android.widget.LinearLayout) bindings[6]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[15]
        , (com.veltavia.forum.video.video.VideoDetailPlayer) bindings[8]
        );
    // The views that receive listeners have their tags cleared once mapBindings has located them,
    // before the root is tagged with this binding.
    this.collectParent.setTag(null);
    this.commentParent.setTag(null);
    this.followBtn.setTag(null);
    this.likeParent.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView7 = (android.widget.LinearLayout) bindings[7];
    this.mboundView7.setTag(null);
    this.shareParent.setTag(null);
    setRootTag(root);
    // Schedules the first rebind so the listener setters run even if setViewModel is never called.
    // Without a model they install null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any pending bits with 0x2, which the 0x3 mask in executeBindings treats like
        // a model change.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only viewModel is accepted, and other ids return false. The cast fails for an object that is
    // not a BuyersShowVideoVM.
    if (BR.viewModel == variableId) {
      setViewModel((com.veltavia.forum.buyers.detailvideo.vm.BuyersShowVideoVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable BuyersShowVideoVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // The OR keeps a pending 0x2 bit. notifyPropertyChanged informs observers of this binding,
      // and requestRebind schedules executeBindings instead of running it now.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The binding observes no fields (its local field count is 0), so no field change can dirty
    // it.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking the snapshot and clearing under the lock means a setViewModel that arrives during
      // this pass sets a fresh bit and leads to another pass, so the change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reading the model once points every listener in this pass at the same instance, even if
    // setViewModel runs meanwhile.
    com.veltavia.forum.buyers.detailvideo.vm.BuyersShowVideoVM viewModel = mViewModel;
    OnClickListenerImpl5 viewModelOnClickCollectAndroidViewViewOnClickListenerImpl = null;
    OnClickListenerImpl viewModelOnClickLikeAndroidViewViewOnClickListenerImpl = null;
    OnClickListenerImpl2 viewModelOnClickUserIconAndroidViewViewOnClickListenerImpl = null;
    OnClickListenerImpl4 viewModelOnClickFollowAndroidViewViewOnClickListenerImpl = null;
    OnClickListenerImpl3 viewModelOnClickCommentAndroidViewViewOnClickListenerImpl = null;
    OnClickListenerImpl1 viewModelOnClickShareAndroidViewViewOnClickListenerImpl = null;

    // The mask 0x3 passes for a model change (0x1) or a full invalidation (0x2). The first pass
    // after construction carries 0x2.
    if ((dirtyFlags & 0x3L) != 0) {



        // For example, after setViewModel(vm) the snapshot is 0x1. This block creates or reuses
        // each listener, and setValue(vm) returns the listener itself because vm is not null.
        if (viewModel != null) {
          // read viewModel::onClickCollect
          viewModelOnClickCollectAndroidViewViewOnClickListenerImpl = (collectListener == null) ? (collectListener = new OnClickListenerImpl5()) : collectListener;
          viewModelOnClickCollectAndroidViewViewOnClickListenerImpl = viewModelOnClickCollectAndroidViewViewOnClickListenerImpl.setValue(viewModel);
          // read viewModel::onClickLike
          viewModelOnClickLikeAndroidViewViewOnClickListenerImpl = (likeListener == null) ? (likeListener = new OnClickListenerImpl()) : likeListener;
          viewModelOnClickLikeAndroidViewViewOnClickListenerImpl = viewModelOnClickLikeAndroidViewViewOnClickListenerImpl.setValue(viewModel);
          // read viewModel::onClickUserIcon
          viewModelOnClickUserIconAndroidViewViewOnClickListenerImpl = (userIconListener == null) ? (userIconListener = new OnClickListenerImpl2()) : userIconListener;
          viewModelOnClickUserIconAndroidViewViewOnClickListenerImpl = viewModelOnClickUserIconAndroidViewViewOnClickListenerImpl.setValue(viewModel);
          // read viewModel::onClickFollow
          viewModelOnClickFollowAndroidViewViewOnClickListenerImpl = (followListener == null) ? (followListener = new OnClickListenerImpl4()) : followListener;
          viewModelOnClickFollowAndroidViewViewOnClickListenerImpl = viewModelOnClickFollowAndroidViewViewOnClickListenerImpl.setValue(viewModel);
          // read viewModel::onClickComment
          viewModelOnClickCommentAndroidViewViewOnClickListenerImpl = (commentListener == null) ? (commentListener = new OnClickListenerImpl3()) : commentListener;
          viewModelOnClickCommentAndroidViewViewOnClickListenerImpl = viewModelOnClickCommentAndroidViewViewOnClickListenerImpl.setValue(viewModel);
          // read viewModel::onClickShare
          viewModelOnClickShareAndroidViewViewOnClickListenerImpl = (shareListener == null) ? (shareListener = new OnClickListenerImpl1()) : shareListener;
          viewModelOnClickShareAndroidViewViewOnClickListenerImpl = viewModelOnClickShareAndroidViewViewOnClickListenerImpl.setValue(viewModel);
        }
    }
    // When this passes, all seven setters run, so a null local removes any handler installed by an
    // earlier pass.
    if ((dirtyFlags & 0x3L) != 0) {

      this.collectParent.setOnClickListener(viewModelOnClickCollectAndroidViewViewOnClickListenerImpl);
      this.commentParent.setOnClickListener(viewModelOnClickCommentAndroidViewViewOnClickListenerImpl);
      this.followBtn.setOnClickListener(viewModelOnClickFollowAndroidViewViewOnClickListenerImpl);
      this.likeParent.setOnClickListener(viewModelOnClickLikeAndroidViewViewOnClickListenerImpl);
      // The user-icon tap is taken by the id-less FrameLayout in slot 1, not by the userIcon view.
      this.mboundView1.setOnClickListener(viewModelOnClickUserIconAndroidViewViewOnClickListenerImpl);
      // The commentParent container and this id-less view share one listener object, so both call
      // onClickComment.
      this.mboundView7.setOnClickListener(viewModelOnClickCommentAndroidViewViewOnClickListenerImpl);
      this.shareParent.setOnClickListener(viewModelOnClickShareAndroidViewViewOnClickListenerImpl);
    }
  }
  /**
   * Holds one model and forwards each click to onClickCollect. setValue returns null for a null
   * model, so the caller installs nothing.
   */
  public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
    private BuyersShowVideoVM value;
    public OnClickListenerImpl5 setValue(BuyersShowVideoVM value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // value is the model from the last setValue. The binding installs this listener only after a
      // setValue with a non-null model.
      value.onClickCollect(arg0);
    }
  }
  /**
   * Same pattern as OnClickListenerImpl5, forwarding to onClickLike.
   */
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private BuyersShowVideoVM value;
    public OnClickListenerImpl setValue(BuyersShowVideoVM value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      value.onClickLike(arg0);
    }
  }
  /**
   * Same pattern, forwarding to onClickUserIcon. It is installed on mboundView1.
   */
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
    private BuyersShowVideoVM value;
    public OnClickListenerImpl2 setValue(BuyersShowVideoVM value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      value.onClickUserIcon(arg0);
    }
  }
  /**
   * Same pattern, forwarding to onClickFollow. It is installed on followBtn.
   */
  public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
    private BuyersShowVideoVM value;
    public OnClickListenerImpl4 setValue(BuyersShowVideoVM value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      value.onClickFollow(arg0);
    }
  }
  /**
   * Same pattern, forwarding to onClickComment. It is installed on both commentParent and
   * mboundView7.
   */
  public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
    private BuyersShowVideoVM value;
    public OnClickListenerImpl3 setValue(BuyersShowVideoVM value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      value.onClickComment(arg0);
    }
  }
  /**
   * Same pattern, forwarding to onClickShare. It is installed on shareParent.
   */
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private BuyersShowVideoVM value;
    public OnClickListenerImpl1 setValue(BuyersShowVideoVM value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      value.onClickShare(arg0);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
