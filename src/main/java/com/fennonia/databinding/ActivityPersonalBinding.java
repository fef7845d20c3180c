/*
 * Binds the activity_personal layout, a RelativeLayout root that holds four nested sub-layouts and
 * eleven widgets of its own. For each sub-layout, bind finds its root view by ID and passes that
 * view to the matching child binding's bind. As a result, basisLayout, certificationLayout,
 * introduceLayout and specialtyLayout are exposed as whole bindings rather than views. The other
 * children are looked up as in the other bindings, in a fixed order. An instance is built only
 * after every lookup and every nested bind has succeeded.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.loaderviewlibrary.LoaderImageView;
import com.fennonia.widget.sys.viewpager.banner.BannerView;

public final class ActivityPersonalBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Name "basisLayout"
   */
  @NonNull
  public final ActivityPersonalBasisBinding basisLayout;

  /**
   * Name "certificationLayout"
   */
  @NonNull
  public final ActivityPersonalCertificationBinding certificationLayout;

  /**
   * Name "introduceLayout"
   */
  @NonNull
  public final ActivityPersonalIntroduceBinding introduceLayout;

  /**
   * Name "lookPrivateLook"
   */
  @NonNull
  public final AppCompatTextView lookPrivateLook;

  /**
   * Name "p_banner"
   */
  @NonNull
  public final BannerView pBanner;

  /**
   * Name "p_bannerNo"
   */
  @NonNull
  public final LoaderImageView pBannerNo;

  /**
   * Name "p_chat"
   */
  @NonNull
  public final AppCompatTextView pChat;

  /**
   * Name "p_chat2"
   */
  @NonNull
  public final AppCompatTextView pChat2;

  /**
   * Name "p_chatIv"
   */
  @NonNull
  public final LoaderImageView pChatIv;

  /**
   * Name "p_heartRl"
   */
  @NonNull
  public final RelativeLayout pHeartRl;

  /**
   * Name "p_like"
   */
  @NonNull
  public final AppCompatTextView pLike;

  /**
   * Name "p_likeIv"
   */
  @NonNull
  public final LoaderImageView pLikeIv;

  /**
   * Name "p_likeRl"
   */
  @NonNull
  public final RelativeLayout pLikeRl;

  /**
   * Name "p_likeStateIv"
   */
  @NonNull
  public final AppCompatImageView pLikeStateIv;

  /**
   * Name "specialtyLayout"
   */
  @NonNull
  public final ActivityPersonalSpecialtyBinding specialtyLayout;

  /**
   * The constructor is private, so instances come only from bind, after every view and nested
   * binding has been resolved.
   */
  private ActivityPersonalBinding(@NonNull RelativeLayout rootView,
      @NonNull ActivityPersonalBasisBinding basisLayout,
      @NonNull ActivityPersonalCertificationBinding certificationLayout,
      @NonNull ActivityPersonalIntroduceBinding introduceLayout,
      @NonNull AppCompatTextView lookPrivateLook, @NonNull BannerView pBanner,
      @NonNull LoaderImageView pBannerNo, @NonNull AppCompatTextView pChat,
      @NonNull AppCompatTextView pChat2, @NonNull LoaderImageView pChatIv,
      @NonNull RelativeLayout pHeartRl, @NonNull AppCompatTextView pLike,
      @NonNull LoaderImageView pLikeIv, @NonNull RelativeLayout pLikeRl,
      @NonNull AppCompatImageView pLikeStateIv,
      @NonNull ActivityPersonalSpecialtyBinding specialtyLayout) {
    this.rootView = rootView;
    this.basisLayout = basisLayout;
    this.certificationLayout = certificationLayout;
    this.introduceLayout = introduceLayout;
    this.lookPrivateLook = lookPrivateLook;
    this.pBanner = pBanner;
    this.pBannerNo = pBannerNo;
    this.pChat = pChat;
    this.pChat2 = pChat2;
    this.pChatIv = pChatIv;
    this.pHeartRl = pHeartRl;
    this.pLike = pLike;
    this.pLikeIv = pLikeIv;
    this.pLikeRl = pLikeRl;
    this.pLikeStateIv = pLikeStateIv;
    this.specialtyLayout = specialtyLayout;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is created detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attachment is done separately below. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nested binds run in the same sequence as the direct lookups. A missing child inside
   * basisLayout therefore throws from ActivityPersonalBasisBinding.bind with that child's ID,
   * before later IDs such as lookPrivateLook are checked.
   */
  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID left in id.
    int id;
    missingId: {
      id = R.id.basisLayout;
      // This is fetched as a plain View because only its subtree is needed here. The nested bind
      // then casts it to that binding's own root type.
      View basisLayout = rootView.findViewById(id);
      if (basisLayout == null) {
        break missingId;
      }
      // ActivityPersonalBasisBinding.bind casts this view to ConstraintLayout and searches only
      // inside it. Its fifteen child IDs must therefore sit under basisLayout; the same IDs
      // elsewhere in this tree are not found.
      ActivityPersonalBasisBinding basisLayoutBinding = ActivityPersonalBasisBinding.bind(basisLayout);

      id = R.id.certificationLayout;
      View certificationLayout = rootView.findViewById(id);
      if (certificationLayout == null) {
        break missingId;
      }
      // ActivityPersonalCertificationBinding.bind also casts its root to ConstraintLayout and
      // looks for its fifteen children only within certificationLayout's subtree.
      ActivityPersonalCertificationBinding certificationLayoutBinding = ActivityPersonalCertificationBinding.bind(certificationLayout);

      id = R.id.introduceLayout;
      View introduceLayout = rootView.findViewById(id);
      if (introduceLayout == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates unchanged. It is not caught here and
      // rethrown under introduceLayout's ID.
      ActivityPersonalIntroduceBinding introduceLayoutBinding = ActivityPersonalIntroduceBinding.bind(introduceLayout);

      id = R.id.lookPrivateLook;
      AppCompatTextView lookPrivateLook = rootView.findViewById(id);
      if (lookPrivateLook == null) {
        break missingId;
      }

      id = R.id.p_banner;
      BannerView pBanner = rootView.findViewById(id);
      if (pBanner == null) {
        break missingId;
      }

      id = R.id.p_bannerNo;
      LoaderImageView pBannerNo = rootView.findViewById(id);
      if (pBannerNo == null) {
        break missingId;
      }

      id = R.id.p_chat;
      AppCompatTextView pChat = rootView.findViewById(id);
      if (pChat == null) {
        break missingId;
      }

      id = R.id.p_chat2;
      AppCompatTextView pChat2 = rootView.findViewById(id);
      if (pChat2 == null) {
        break missingId;
      }

      id = R.id.p_chatIv;
      LoaderImageView pChatIv = rootView.findViewById(id);
      if (pChatIv == null) {
        break missingId;
      }

      id = R.id.p_heartRl;
      RelativeLayout pHeartRl = rootView.findViewById(id);
      if (pHeartRl == null) {
        break missingId;
      }

      id = R.id.p_like;
      AppCompatTextView pLike = rootView.findViewById(id);
      if (pLike == null) {
        break missingId;
      }

      id = R.id.p_likeIv;
      LoaderImageView pLikeIv = rootView.findViewById(id);
      if (pLikeIv == null) {
        break missingId;
      }

      id = R.id.p_likeRl;
      RelativeLayout pLikeRl = rootView.findViewById(id);
      if (pLikeRl == null) {
        break missingId;
      }

      id = R.id.p_likeStateIv;
      AppCompatImageView pLikeStateIv = rootView.findViewById(id);
      if (pLikeStateIv == null) {
        break missingId;
      }

      id = R.id.specialtyLayout;
      View specialtyLayout = rootView.findViewById(id);
      if (specialtyLayout == null) {
        break missingId;
      }
      // This sub-layout is bound last, after all eleven direct widgets, so a fault inside it
      // appears only once those lookups have passed.
      ActivityPersonalSpecialtyBinding specialtyLayoutBinding = ActivityPersonalSpecialtyBinding.bind(specialtyLayout);

      // The cast requires the given root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityPersonalBinding((RelativeLayout) rootView, basisLayoutBinding,
          certificationLayoutBinding, introduceLayoutBinding, lookPrivateLook, pBanner, pBannerNo,
          pChat, pChat2, pChatIv, pHeartRl, pLike, pLikeIv, pLikeRl, pLikeStateIv,
          specialtyLayoutBinding);
    }
    // Only IDs from this layout's own lookups reach this point. Failures inside nested binds throw
    // from those binds instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
