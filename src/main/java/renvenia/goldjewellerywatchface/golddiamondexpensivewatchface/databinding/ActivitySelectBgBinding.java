/*
 * Binds the views of the R.layout.activity_select_bg layout to typed, final fields, so callers can
 * reach each view without doing their own lookups. A caller either inflates the layout through one
 * of the inflate overloads or passes an already inflated root to bind. Both inflate paths end in
 * bind, which looks up every required id under the root in a fixed order and calls the private
 * constructor only when all lookups succeed. The resulting object only holds references: it sets
 * no text, listeners, adapters or visibility. If an id is absent, bind stops at the first one and
 * throws NullPointerException naming that resource.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;

import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.R;
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.customviews.GoldWatchView;

/**
 * Holds one final reference per required view of the layout, plus the root. Because the
 * constructor is private, instances exist only through bind, so every field is already non-null
 * when a caller first sees the object. Fields are public and final: callers read them directly but
 * cannot swap a view out after binding.
 */
public final class ActivitySelectBgBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy. It is the same object that was passed to bind, cast there to
     * ConstraintLayout. It stays private and is exposed only through getRoot, which satisfies the
     * ViewBinding interface.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the first view bind checks. If the layout lacks R.id.appBarLayout, binding fails
     * before any other lookup runs, and the error names this id.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Each AutoCompleteTextView field is looked up by its own id. bind does not check where these
     * views sit relative to the TextInputLayout fields further down, only that each id resolves to
     * an AutoCompleteTextView somewhere under the root.
     */
    @NonNull
    public final AutoCompleteTextView autoCompleteBl;

    @NonNull
    public final AutoCompleteTextView autoCompleteBr;

    @NonNull
    public final AutoCompleteTextView autoCompleteComCenter;

    @NonNull
    public final AutoCompleteTextView autoCompleteLc;

    @NonNull
    public final AutoCompleteTextView autoCompleteRc;

    @NonNull
    public final AutoCompleteTextView autoCompleteTl;

    @NonNull
    public final AutoCompleteTextView autoCompleteTr;

    /**
     * ConstraintLayout fields such as this one take their type from the assignment in bind. If the
     * view under R.id.c_item is some other class, that assignment fails with ClassCastException
     * instead of taking the null branch.
     */
    @NonNull
    public final ConstraintLayout cItem;

    @NonNull
    public final ConstraintLayout ccItem;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ConstraintLayout constraintLayout1;

    @NonNull
    public final ConstraintLayout constraintLayout3;

    @NonNull
    public final ConstraintLayout constraintLayout3c;

    /**
     * Bound as a plain FrameLayout. Nothing in this class adds children to it, so whatever it
     * shows depends on code that uses the binding.
     */
    @NonNull
    public final FrameLayout flAds;

    /**
     * Guidelines are looked up like any other child. A layout that drops R.id.guideline1 or
     * R.id.guideline2 still makes bind throw, even though a guideline draws nothing.
     */
    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final AppCompatImageView imgBL;

    @NonNull
    public final AppCompatImageView imgBR;

    @NonNull
    public final AppCompatImageView imgComCenter;

    @NonNull
    public final AppCompatImageView imgMore;

    /**
     * Declared as the platform android.widget.ImageView rather than AppCompatImageView, so any
     * ImageView subclass under R.id.imgPreviewTag satisfies the lookup. ivCompBtnPre, ivShoBtnPre
     * and ivTop below follow the same rule.
     */
    @NonNull
    public final android.widget.ImageView imgPreviewTag;

    @NonNull
    public final AppCompatImageView imgPro;

    @NonNull
    public final AppCompatImageView imgSelector1;

    @NonNull
    public final AppCompatImageView imgSelector2;

    /**
     * Unlike imgSelector1 and imgSelector2, this field is typed ShapeableImageView. The view under
     * R.id.img_selector3 must be that class or a subclass.
     */
    @NonNull
    public final ShapeableImageView imgSelector3;

    @NonNull
    public final AppCompatImageView imgShare;

    @NonNull
    public final AppCompatImageView imgTL;

    @NonNull
    public final AppCompatImageView imgTLc;

    @NonNull
    public final AppCompatImageView imgTR;

    @NonNull
    public final AppCompatImageView imgTRc;

    @NonNull
    public final ShapeableImageView imgWatchFace1;

    @NonNull
    public final ShapeableImageView imgWatchFace2;

    /**
     * Typed as TextView even though the two fields above it with the same prefix are
     * ShapeableImageView. bind requires a TextView, or a subclass, under R.id.img_watch_face3.
     */
    @NonNull
    public final TextView imgWatchFace3;

    /**
     * Found by R.id.include like any other id and typed ConstraintLayout. This class binds it as a
     * single view and exposes none of its children through a separate binding object.
     */
    @NonNull
    public final ConstraintLayout include;

    @NonNull
    public final android.widget.ImageView ivCompBtnPre;

    @NonNull
    public final android.widget.ImageView ivShoBtnPre;

    @NonNull
    public final android.widget.ImageView ivTop;

    @NonNull
    public final LinearLayout linAnalog;

    @NonNull
    public final LinearLayout linDigital;

    /**
     * Typed AppCompatImageView, so code that treats this field as a container cannot add children
     * to it through this reference.
     */
    @NonNull
    public final AppCompatImageView linProMain;

    /**
     * Typed MaterialCardView, as llComplication below is too. The declared type, not the name,
     * decides what bind accepts for the id.
     */
    @NonNull
    public final MaterialCardView linearLayout;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final MaterialCardView llComplication;

    @NonNull
    public final ConstraintLayout llMAin;

    @NonNull
    public final ConstraintLayout one;

    /**
     * The only field whose type comes from this app's own customviews package. The view under
     * R.id.preview must be a GoldWatchView, so a layout that puts a plain View there fails with
     * ClassCastException during bind.
     */
    @NonNull
    public final GoldWatchView preview;

    @NonNull
    public final RelativeLayout relBottomLeft;

    @NonNull
    public final RelativeLayout relBottomRight;

    @NonNull
    public final RelativeLayout relComCenter;

    @NonNull
    public final RelativeLayout relComplication;

    @NonNull
    public final RelativeLayout relShortcut;

    @NonNull
    public final RelativeLayout relTopLeft;

    @NonNull
    public final RelativeLayout relTopLeftc;

    @NonNull
    public final RelativeLayout relTopRight;

    @NonNull
    public final RelativeLayout relTopRightc;

    /**
     * Stored without an adapter or layout manager. A RecyclerView lays out and shows no items
     * until the code using the binding sets both.
     */
    @NonNull
    public final RecyclerView rvBg;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout sendComplication;

    @NonNull
    public final LinearLayout sendShortcut;

    @NonNull
    public final TextInputLayout textInputBl;

    @NonNull
    public final TextInputLayout textInputBr;

    @NonNull
    public final TextInputLayout textInputComCenter;

    @NonNull
    public final TextInputLayout textInputTl;

    @NonNull
    public final TextInputLayout textInputTlc;

    @NonNull
    public final TextInputLayout textInputTr;

    @NonNull
    public final TextInputLayout textInputTrc;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView2c;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView3c;

    @NonNull
    public final ConstraintLayout three;

    @NonNull
    public final TextView title;

    /**
     * toggleShortcut and toggleShortcutc are separate SwitchCompat views with separate ids.
     * Nothing here ties their checked states together.
     */
    @NonNull
    public final SwitchCompat toggleShortcut;

    @NonNull
    public final SwitchCompat toggleShortcutc;

    /**
     * toolbar, toolbarc and toolbars are three MaterialToolbar fields, each with its own id. bind
     * checks them in that order, so when several are missing the first one is reported.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final MaterialToolbar toolbarc;

    @NonNull
    public final MaterialToolbar toolbars;

    @NonNull
    public final TextView tvNavads;

    @NonNull
    public final ConstraintLayout two;

    @NonNull
    public final TextView txtApply;

    /**
     * Filled from the local viewItem in bind, which uses a different local name for this lookup.
     * The field holds the plain View found under R.id.view.
     */
    @NonNull
    public final View view;

    @NonNull
    public final View viewDisable;

    @NonNull
    public final View viewDisablec;

    @NonNull
    public final View viewTop3;

    @NonNull
    public final View viewc;

    /**
     * The last id bind checks, so its absence is reported only after every earlier lookup has
     * passed.
     */
    @NonNull
    public final FrameLayout watchView;

    private ActivitySelectBgBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull AutoCompleteTextView autoCompleteBl,
            @NonNull AutoCompleteTextView autoCompleteBr,
            @NonNull AutoCompleteTextView autoCompleteComCenter,
            @NonNull AutoCompleteTextView autoCompleteLc, @NonNull AutoCompleteTextView autoCompleteRc,
            @NonNull AutoCompleteTextView autoCompleteTl, @NonNull AutoCompleteTextView autoCompleteTr,
            @NonNull ConstraintLayout cItem, @NonNull ConstraintLayout ccItem,
            @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout constraintLayout,
            @NonNull ConstraintLayout constraintLayout1, @NonNull ConstraintLayout constraintLayout3,
            @NonNull ConstraintLayout constraintLayout3c, @NonNull FrameLayout flAds,
            @NonNull Guideline guideline1, @NonNull Guideline guideline2,
            @NonNull AppCompatImageView imgBL, @NonNull AppCompatImageView imgBR,
            @NonNull AppCompatImageView imgComCenter, @NonNull AppCompatImageView imgMore,
            @NonNull android.widget.ImageView imgPreviewTag, @NonNull AppCompatImageView imgPro,
            @NonNull AppCompatImageView imgSelector1, @NonNull AppCompatImageView imgSelector2,
            @NonNull ShapeableImageView imgSelector3, @NonNull AppCompatImageView imgShare,
            @NonNull AppCompatImageView imgTL, @NonNull AppCompatImageView imgTLc,
            @NonNull AppCompatImageView imgTR, @NonNull AppCompatImageView imgTRc,
            @NonNull ShapeableImageView imgWatchFace1, @NonNull ShapeableImageView imgWatchFace2,
            @NonNull TextView imgWatchFace3, @NonNull ConstraintLayout include,
            @NonNull android.widget.ImageView ivCompBtnPre, @NonNull android.widget.ImageView ivShoBtnPre,
            @NonNull android.widget.ImageView ivTop, @NonNull LinearLayout linAnalog,
            @NonNull LinearLayout linDigital, @NonNull AppCompatImageView linProMain,
            @NonNull MaterialCardView linearLayout, @NonNull LinearLayout linearLayout2,
            @NonNull MaterialCardView llComplication, @NonNull ConstraintLayout llMAin,
            @NonNull ConstraintLayout one, @NonNull GoldWatchView preview,
            @NonNull RelativeLayout relBottomLeft, @NonNull RelativeLayout relBottomRight,
            @NonNull RelativeLayout relComCenter, @NonNull RelativeLayout relComplication,
            @NonNull RelativeLayout relShortcut, @NonNull RelativeLayout relTopLeft,
            @NonNull RelativeLayout relTopLeftc, @NonNull RelativeLayout relTopRight,
            @NonNull RelativeLayout relTopRightc, @NonNull RecyclerView rvBg,
            @NonNull ScrollView scrollView, @NonNull LinearLayout sendComplication,
            @NonNull LinearLayout sendShortcut, @NonNull TextInputLayout textInputBl,
            @NonNull TextInputLayout textInputBr, @NonNull TextInputLayout textInputComCenter,
            @NonNull TextInputLayout textInputTl, @NonNull TextInputLayout textInputTlc,
            @NonNull TextInputLayout textInputTr, @NonNull TextInputLayout textInputTrc,
            @NonNull TextView textView2, @NonNull TextView textView2c,
            @NonNull TextView textView3, @NonNull TextView textView3c,
            @NonNull ConstraintLayout three, @NonNull TextView title,
            @NonNull SwitchCompat toggleShortcut, @NonNull SwitchCompat toggleShortcutc,
            @NonNull MaterialToolbar toolbar, @NonNull MaterialToolbar toolbarc,
            @NonNull MaterialToolbar toolbars, @NonNull TextView tvNavads,
            @NonNull ConstraintLayout two, @NonNull TextView txtApply,
            @NonNull View view, @NonNull View viewDisable, @NonNull View viewDisablec,
            @NonNull View viewTop3, @NonNull View viewc, @NonNull FrameLayout watchView) {
        // The root is stored like the other views, but only getRoot reads it. Callers read the
        // public fields below directly.
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.autoCompleteBl = autoCompleteBl;
        this.autoCompleteBr = autoCompleteBr;
        this.autoCompleteComCenter = autoCompleteComCenter;
        this.autoCompleteLc = autoCompleteLc;
        this.autoCompleteRc = autoCompleteRc;
        this.autoCompleteTl = autoCompleteTl;
        this.autoCompleteTr = autoCompleteTr;
        this.cItem = cItem;
        this.ccItem = ccItem;
        this.clMain = clMain;
        this.constraintLayout = constraintLayout;
        this.constraintLayout1 = constraintLayout1;
        this.constraintLayout3 = constraintLayout3;
        this.constraintLayout3c = constraintLayout3c;
        this.flAds = flAds;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.imgBL = imgBL;
        this.imgBR = imgBR;
        this.imgComCenter = imgComCenter;
        this.imgMore = imgMore;
        this.imgPreviewTag = imgPreviewTag;
        this.imgPro = imgPro;
        this.imgSelector1 = imgSelector1;
        this.imgSelector2 = imgSelector2;
        this.imgSelector3 = imgSelector3;
        this.imgShare = imgShare;
        this.imgTL = imgTL;
        this.imgTLc = imgTLc;
        this.imgTR = imgTR;
        this.imgTRc = imgTRc;
        this.imgWatchFace1 = imgWatchFace1;
        this.imgWatchFace2 = imgWatchFace2;
        this.imgWatchFace3 = imgWatchFace3;
        this.include = include;
        this.ivCompBtnPre = ivCompBtnPre;
        this.ivShoBtnPre = ivShoBtnPre;
        this.ivTop = ivTop;
        this.linAnalog = linAnalog;
        this.linDigital = linDigital;
        this.linProMain = linProMain;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.llComplication = llComplication;
        this.llMAin = llMAin;
        this.one = one;
        // The field keeps a reference to the GoldWatchView instance inside the inflated hierarchy,
        // so calls made through it act on the view in that hierarchy.
        this.preview = preview;
        this.relBottomLeft = relBottomLeft;
        this.relBottomRight = relBottomRight;
        this.relComCenter = relComCenter;
        this.relComplication = relComplication;
        this.relShortcut = relShortcut;
        this.relTopLeft = relTopLeft;
        this.relTopLeftc = relTopLeftc;
        this.relTopRight = relTopRight;
        this.relTopRightc = relTopRightc;
        this.rvBg = rvBg;
        this.scrollView = scrollView;
        this.sendComplication = sendComplication;
        this.sendShortcut = sendShortcut;
        this.textInputBl = textInputBl;
        this.textInputBr = textInputBr;
        this.textInputComCenter = textInputComCenter;
        this.textInputTl = textInputTl;
        this.textInputTlc = textInputTlc;
        this.textInputTr = textInputTr;
        this.textInputTrc = textInputTrc;
        this.textView2 = textView2;
        this.textView2c = textView2c;
        this.textView3 = textView3;
        this.textView3c = textView3c;
        this.three = three;
        this.title = title;
        this.toggleShortcut = toggleShortcut;
        this.toggleShortcutc = toggleShortcutc;
        this.toolbar = toolbar;
        this.toolbarc = toolbarc;
        this.toolbars = toolbars;
        this.tvNavads = tvNavads;
        this.two = two;
        this.txtApply = txtApply;
        // The parameter named view receives the local viewItem from bind, so this field holds the
        // result of the R.id.view lookup.
        this.view = view;
        this.viewDisable = viewDisable;
        this.viewDisablec = viewDisablec;
        this.viewTop3 = viewTop3;
        this.viewc = viewc;
        this.watchView = watchView;
    }

    /**
     * Returns the root that was passed to bind, without another lookup. With the inflate overloads
     * this is the newly inflated layout root, whether or not it was added to a parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent. The root gets no layout params from a parent and is not attached
     * anywhere, so the caller must place getRoot() itself, for example with
     * Activity.setContentView.
     */
    @NonNull
    public static ActivitySelectBgBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null with false means the attach branch of the three-argument overload is
        // skipped, so the null parent is never dereferenced.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally attaches it, then binds. When attachToParent is true the
     * parent must be non-null, because the code calls parent.addView on it directly. With a null
     * parent and true, that call throws NullPointerException before bind runs.
     */
    @NonNull
    public static ActivitySelectBgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attachment, even when the caller asked to attach.
        // Passing parent still lets the inflater build layout params for the root from it. With
        // attachToRoot true, LayoutInflater would return the parent instead of the layout root,
        // and bind casts its argument to ConstraintLayout; attaching by hand afterwards keeps root
        // as the inflated view.
        View root = inflater.inflate(R.layout.activity_select_bg, parent, false);
        // The view is attached before bind runs. If an id is missing, bind throws after root has
        // already been added to parent, and the root stays attached.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads finish here, so they share bind's checks and its failure
        // behavior.
        return bind(root);
    }

    /**
     * Checks every required id in a fixed order and builds the binding only when all are found.
     * The first missing id aborts the call with NullPointerException, and a view of the wrong
     * class aborts it with ClassCastException at its assignment. rootView must itself be a
     * ConstraintLayout, because the final step casts it.
     */
    @NonNull
    public static ActivitySelectBgBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so when a lookup fails the code after the block
        // knows which id to report.
        int id;
        // A labeled block serves as the single failure exit. Each null check breaks out of it,
        // which skips the constructor call and runs only the code after the block. A local String
        // declared later has the same name as the label; labels have their own namespace in Java,
        // so the two do not clash.
        missingId: {
            // id is assigned before findChildViewById is called. In the other order, a failed
            // lookup would leave id holding the previous id, and the message would name the wrong
            // view.
            id = R.id.appBarLayout;
            // findChildViewById searches the views under rootView for this id and returns null
            // when none matches. Its generic return type is checked against AppBarLayout by this
            // assignment.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // The same three steps repeat for every field: set id, look up, break on null. The
            // lookups follow the field order of the class, so the earliest missing field in that
            // order is the one reported.
            id = R.id.auto_complete_bl;
            AutoCompleteTextView autoCompleteBl = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteBl == null) {
                break missingId;
            }

            id = R.id.auto_complete_br;
            AutoCompleteTextView autoCompleteBr = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteBr == null) {
                break missingId;
            }

            id = R.id.auto_complete_com_center;
            AutoCompleteTextView autoCompleteComCenter = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteComCenter == null) {
                break missingId;
            }

            id = R.id.auto_complete_lc;
            AutoCompleteTextView autoCompleteLc = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteLc == null) {
                break missingId;
            }

            id = R.id.auto_complete_rc;
            AutoCompleteTextView autoCompleteRc = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteRc == null) {
                break missingId;
            }

            id = R.id.auto_complete_tl;
            AutoCompleteTextView autoCompleteTl = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteTl == null) {
                break missingId;
            }

            id = R.id.auto_complete_tr;
            AutoCompleteTextView autoCompleteTr = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteTr == null) {
                break missingId;
            }

            // From here the ConstraintLayout lookups run. A match of another class throws here
            // instead of breaking out of the block.
            id = R.id.c_item;
            ConstraintLayout cItem = ViewBindings.findChildViewById(rootView, id);
            if (cItem == null) {
                break missingId;
            }

            id = R.id.cc_item;
            ConstraintLayout ccItem = ViewBindings.findChildViewById(rootView, id);
            if (ccItem == null) {
                break missingId;
            }

            id = R.id.clMain;
            ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
            if (clMain == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.constraintLayout1;
            ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout1 == null) {
                break missingId;
            }

            id = R.id.constraintLayout3;
            ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout3 == null) {
                break missingId;
            }

            id = R.id.constraintLayout3c;
            ConstraintLayout constraintLayout3c = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout3c == null) {
                break missingId;
            }

            // Example: if the layout had no R.id.fl_ads, every lookup through constraintLayout3c
            // succeeds and this one returns null. The break leaves id equal to R.id.fl_ads, and
            // the thrown message ends with the resource name for that id, in the form
            // package:id/fl_ads.
            id = R.id.fl_ads;
            FrameLayout flAds = ViewBindings.findChildViewById(rootView, id);
            if (flAds == null) {
                break missingId;
            }

            // A Guideline is found like any view, so removing one from the layout breaks binding
            // even if no code reads the field.
            id = R.id.guideline1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.img_b_l;
            AppCompatImageView imgBL = ViewBindings.findChildViewById(rootView, id);
            if (imgBL == null) {
                break missingId;
            }

            id = R.id.img_b_r;
            AppCompatImageView imgBR = ViewBindings.findChildViewById(rootView, id);
            if (imgBR == null) {
                break missingId;
            }

            id = R.id.img_com_center;
            AppCompatImageView imgComCenter = ViewBindings.findChildViewById(rootView, id);
            if (imgComCenter == null) {
                break missingId;
            }

            id = R.id.img_more;
            AppCompatImageView imgMore = ViewBindings.findChildViewById(rootView, id);
            if (imgMore == null) {
                break missingId;
            }

            // The result is assigned to the platform ImageView type. An AppCompatImageView would
            // also pass, since it extends ImageView.
            id = R.id.imgPreviewTag;
            android.widget.ImageView imgPreviewTag = ViewBindings.findChildViewById(rootView, id);
            if (imgPreviewTag == null) {
                break missingId;
            }

            id = R.id.img_pro;
            AppCompatImageView imgPro = ViewBindings.findChildViewById(rootView, id);
            if (imgPro == null) {
                break missingId;
            }

            id = R.id.img_selector1;
            AppCompatImageView imgSelector1 = ViewBindings.findChildViewById(rootView, id);
            if (imgSelector1 == null) {
                break missingId;
            }

            id = R.id.img_selector2;
            AppCompatImageView imgSelector2 = ViewBindings.findChildViewById(rootView, id);
            if (imgSelector2 == null) {
                break missingId;
            }

            // The view must be a ShapeableImageView. Changing it in the layout to a plain
            // AppCompatImageView, as its two neighbors are, would throw here.
            id = R.id.img_selector3;
            ShapeableImageView imgSelector3 = ViewBindings.findChildViewById(rootView, id);
            if (imgSelector3 == null) {
                break missingId;
            }

            id = R.id.img_share;
            AppCompatImageView imgShare = ViewBindings.findChildViewById(rootView, id);
            if (imgShare == null) {
                break missingId;
            }

            id = R.id.img_t_l;
            AppCompatImageView imgTL = ViewBindings.findChildViewById(rootView, id);
            if (imgTL == null) {
                break missingId;
            }

            id = R.id.img_t_lc;
            AppCompatImageView imgTLc = ViewBindings.findChildViewById(rootView, id);
            if (imgTLc == null) {
                break missingId;
            }

            id = R.id.img_t_r;
            AppCompatImageView imgTR = ViewBindings.findChildViewById(rootView, id);
            if (imgTR == null) {
                break missingId;
            }

            id = R.id.img_t_rc;
            AppCompatImageView imgTRc = ViewBindings.findChildViewById(rootView, id);
            if (imgTRc == null) {
                break missingId;
            }

            id = R.id.img_watch_face1;
            ShapeableImageView imgWatchFace1 = ViewBindings.findChildViewById(rootView, id);
            if (imgWatchFace1 == null) {
                break missingId;
            }

            id = R.id.img_watch_face2;
            ShapeableImageView imgWatchFace2 = ViewBindings.findChildViewById(rootView, id);
            if (imgWatchFace2 == null) {
                break missingId;
            }

            // The img_watch_face3 id must resolve to a TextView. An ImageView there would throw
            // ClassCastException on this assignment rather than take the null branch.
            id = R.id.img_watch_face3;
            TextView imgWatchFace3 = ViewBindings.findChildViewById(rootView, id);
            if (imgWatchFace3 == null) {
                break missingId;
            }

            id = R.id.include;
            ConstraintLayout include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }

            id = R.id.ivCompBtnPre;
            android.widget.ImageView ivCompBtnPre = ViewBindings.findChildViewById(rootView, id);
            if (ivCompBtnPre == null) {
                break missingId;
            }

            id = R.id.ivShoBtnPre;
            android.widget.ImageView ivShoBtnPre = ViewBindings.findChildViewById(rootView, id);
            if (ivShoBtnPre == null) {
                break missingId;
            }

            id = R.id.ivTop;
            android.widget.ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.lin_analog;
            LinearLayout linAnalog = ViewBindings.findChildViewById(rootView, id);
            if (linAnalog == null) {
                break missingId;
            }

            id = R.id.lin_digital;
            LinearLayout linDigital = ViewBindings.findChildViewById(rootView, id);
            if (linDigital == null) {
                break missingId;
            }

            id = R.id.lin_pro_main;
            AppCompatImageView linProMain = ViewBindings.findChildViewById(rootView, id);
            if (linProMain == null) {
                break missingId;
            }

            // The R.id.linearLayout lookup must yield a MaterialCardView, not a LinearLayout,
            // because of the declared field type.
            id = R.id.linearLayout;
            MaterialCardView linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.llComplication;
            MaterialCardView llComplication = ViewBindings.findChildViewById(rootView, id);
            if (llComplication == null) {
                break missingId;
            }

            id = R.id.llMAin;
            ConstraintLayout llMAin = ViewBindings.findChildViewById(rootView, id);
            if (llMAin == null) {
                break missingId;
            }

            id = R.id.one;
            ConstraintLayout one = ViewBindings.findChildViewById(rootView, id);
            if (one == null) {
                break missingId;
            }

            // Requires a GoldWatchView. findChildViewById matches by id only, so the class check
            // happens at this assignment.
            id = R.id.preview;
            GoldWatchView preview = ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }

            id = R.id.rel_bottom_left;
            RelativeLayout relBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (relBottomLeft == null) {
                break missingId;
            }

            id = R.id.rel_bottom_right;
            RelativeLayout relBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (relBottomRight == null) {
                break missingId;
            }

            id = R.id.rel_com_center;
            RelativeLayout relComCenter = ViewBindings.findChildViewById(rootView, id);
            if (relComCenter == null) {
                break missingId;
            }

            id = R.id.rel_complication;
            RelativeLayout relComplication = ViewBindings.findChildViewById(rootView, id);
            if (relComplication == null) {
                break missingId;
            }

            id = R.id.rel_shortcut;
            RelativeLayout relShortcut = ViewBindings.findChildViewById(rootView, id);
            if (relShortcut == null) {
                break missingId;
            }

            id = R.id.rel_top_left;
            RelativeLayout relTopLeft = ViewBindings.findChildViewById(rootView, id);
            if (relTopLeft == null) {
                break missingId;
            }

            id = R.id.rel_top_leftc;
            RelativeLayout relTopLeftc = ViewBindings.findChildViewById(rootView, id);
            if (relTopLeftc == null) {
                break missingId;
            }

            id = R.id.rel_top_right;
            RelativeLayout relTopRight = ViewBindings.findChildViewById(rootView, id);
            if (relTopRight == null) {
                break missingId;
            }

            id = R.id.rel_top_rightc;
            RelativeLayout relTopRightc = ViewBindings.findChildViewById(rootView, id);
            if (relTopRightc == null) {
                break missingId;
            }

            // The RecyclerView is only located here; it gets no adapter or layout manager during
            // binding.
            id = R.id.rvBg;
            RecyclerView rvBg = ViewBindings.findChildViewById(rootView, id);
            if (rvBg == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // sendComplication and sendShortcut are looked up as LinearLayout; any other container
            // class under these ids fails the cast.
            id = R.id.sendComplication;
            LinearLayout sendComplication = ViewBindings.findChildViewById(rootView, id);
            if (sendComplication == null) {
                break missingId;
            }

            id = R.id.sendShortcut;
            LinearLayout sendShortcut = ViewBindings.findChildViewById(rootView, id);
            if (sendShortcut == null) {
                break missingId;
            }

            id = R.id.text_input_bl;
            TextInputLayout textInputBl = ViewBindings.findChildViewById(rootView, id);
            if (textInputBl == null) {
                break missingId;
            }

            id = R.id.text_input_br;
            TextInputLayout textInputBr = ViewBindings.findChildViewById(rootView, id);
            if (textInputBr == null) {
                break missingId;
            }

            id = R.id.text_input_com_center;
            TextInputLayout textInputComCenter = ViewBindings.findChildViewById(rootView, id);
            if (textInputComCenter == null) {
                break missingId;
            }

            id = R.id.text_input_tl;
            TextInputLayout textInputTl = ViewBindings.findChildViewById(rootView, id);
            if (textInputTl == null) {
                break missingId;
            }

            id = R.id.text_input_tlc;
            TextInputLayout textInputTlc = ViewBindings.findChildViewById(rootView, id);
            if (textInputTlc == null) {
                break missingId;
            }

            id = R.id.text_input_tr;
            TextInputLayout textInputTr = ViewBindings.findChildViewById(rootView, id);
            if (textInputTr == null) {
                break missingId;
            }

            id = R.id.text_input_trc;
            TextInputLayout textInputTrc = ViewBindings.findChildViewById(rootView, id);
            if (textInputTrc == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView2c;
            TextView textView2c = ViewBindings.findChildViewById(rootView, id);
            if (textView2c == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView3c;
            TextView textView3c = ViewBindings.findChildViewById(rootView, id);
            if (textView3c == null) {
                break missingId;
            }

            id = R.id.three;
            ConstraintLayout three = ViewBindings.findChildViewById(rootView, id);
            if (three == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Each switch has its own id and null check, so either one missing stops binding.
            id = R.id.toggle_shortcut;
            SwitchCompat toggleShortcut = ViewBindings.findChildViewById(rootView, id);
            if (toggleShortcut == null) {
                break missingId;
            }

            id = R.id.toggle_shortcutc;
            SwitchCompat toggleShortcutc = ViewBindings.findChildViewById(rootView, id);
            if (toggleShortcutc == null) {
                break missingId;
            }

            // The three toolbars are checked one after another. The message names the first of
            // them that is absent.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarc;
            MaterialToolbar toolbarc = ViewBindings.findChildViewById(rootView, id);
            if (toolbarc == null) {
                break missingId;
            }

            id = R.id.toolbars;
            MaterialToolbar toolbars = ViewBindings.findChildViewById(rootView, id);
            if (toolbars == null) {
                break missingId;
            }

            id = R.id.tv_navads;
            TextView tvNavads = ViewBindings.findChildViewById(rootView, id);
            if (tvNavads == null) {
                break missingId;
            }

            id = R.id.two;
            ConstraintLayout two = ViewBindings.findChildViewById(rootView, id);
            if (two == null) {
                break missingId;
            }

            id = R.id.txt_apply;
            TextView txtApply = ViewBindings.findChildViewById(rootView, id);
            if (txtApply == null) {
                break missingId;
            }

            // The local is named viewItem rather than view, and it is passed in the view position
            // of the constructor call below.
            id = R.id.view;
            View viewItem = ViewBindings.findChildViewById(rootView, id);
            if (viewItem == null) {
                break missingId;
            }

            id = R.id.view_disable;
            View viewDisable = ViewBindings.findChildViewById(rootView, id);
            if (viewDisable == null) {
                break missingId;
            }

            id = R.id.view_disablec;
            View viewDisablec = ViewBindings.findChildViewById(rootView, id);
            if (viewDisablec == null) {
                break missingId;
            }

            id = R.id.view_top3;
            View viewTop3 = ViewBindings.findChildViewById(rootView, id);
            if (viewTop3 == null) {
                break missingId;
            }

            id = R.id.viewc;
            View viewc = ViewBindings.findChildViewById(rootView, id);
            if (viewc == null) {
                break missingId;
            }

            // This is the last check; reaching the return below means every lookup succeeded.
            id = R.id.watchView;
            FrameLayout watchView = ViewBindings.findChildViewById(rootView, id);
            if (watchView == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only here, after all lookups. A root of another
            // class therefore runs every lookup and then throws ClassCastException instead of
            // NullPointerException. The arguments must stay in the constructor's parameter order:
            // many share a type, so a swap would still compile and put views in the wrong fields.
            return new ActivitySelectBgBinding((ConstraintLayout) rootView, appBarLayout,
                    autoCompleteBl, autoCompleteBr, autoCompleteComCenter, autoCompleteLc,
                    autoCompleteRc, autoCompleteTl, autoCompleteTr, cItem, ccItem, clMain,
                    constraintLayout, constraintLayout1, constraintLayout3, constraintLayout3c,
                    flAds, guideline1, guideline2, imgBL, imgBR, imgComCenter, imgMore,
                    imgPreviewTag, imgPro, imgSelector1, imgSelector2, imgSelector3, imgShare,
                    imgTL, imgTLc, imgTR, imgTRc, imgWatchFace1, imgWatchFace2, imgWatchFace3,
                    include, ivCompBtnPre, ivShoBtnPre, ivTop, linAnalog, linDigital, linProMain,
                    linearLayout, linearLayout2, llComplication, llMAin, one, preview, relBottomLeft,
                    relBottomRight, relComCenter, relComplication, relShortcut, relTopLeft,
                    relTopLeftc, relTopRight, relTopRightc, rvBg, scrollView, sendComplication,
                    sendShortcut, textInputBl, textInputBr, textInputComCenter, textInputTl,
                    textInputTlc, textInputTr, textInputTrc, textView2, textView2c, textView3,
                    textView3c, three, title, toggleShortcut, toggleShortcutc, toolbar, toolbarc,
                    toolbars, tvNavads, two, txtApply, viewItem, viewDisable, viewDisablec,
                    viewTop3, viewc, watchView);
        }
        // Reached only through a break, with id holding the failed lookup. getResourceName turns
        // that id into its full name in package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception reports a required view that was not found. Since it is thrown before any
        // object is built, a caller never receives a binding with a null field and has no partial
        // result to check.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
