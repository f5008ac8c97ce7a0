/*
 * Manages one print document: its preview image, the cached orientation variants built from it,
 * the trimming geometry, and sub-objects for layout, trimming, tiling, colour rendering and print
 * form. The display path runs through getDisplayImage. It compares the requested size, mirror and
 * colour state with the values saved from the last build, and flushes every cached image when any
 * of them differ. It then picks a variant by rotation and mirror, builds it lazily from imgNormal
 * through an image filter, and rescales freshly cropped images with getRemakeImage. setResult1 and
 * setResult2 recompute trimming and layout, setPMDParam loads saved settings, and makePrintString
 * serialises the state into a parameter string. setImageSize and setPreviewImage must run before
 * any image method, because those methods divide by dimImageSize and read imgPreview.
 */
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

/**
 * 本クラスは、1つドキュメント分のドキュメントレイアウトを管理するクラスです。
 */
public class PrintDocClass {

	// -----------------------------------------------------------------
	// Image変数
	// -----------------------------------------------------------------
	private Image imgPreview = null;		//プレビューイメージ
	private Image imgView = null;			//プレビュー用イメージ
	/**
	 * Pixel size of the preview, set by setImageSize. Dividing it by OriginSize gives pixels per
	 * document unit, which every crop calculation uses.
	 */
	private Dimension dimImageSize;			//プレビューイメージの大きさ
	private boolean bImageSize;				//プレビューイメージのサイズが設定されている場合、TRUE。

	/**
	 * Cached image variants. Each rotated or mirrored one is derived from imgNormal and paired
	 * with a built flag below. flushImage drops all of them but imgNormal, and flushAllImage drops
	 * imgNormal as well.
	 */
	private Image imgNormal = null;			//通常のイメージ
	private Image imgMirror = null;			//ミラーのイメージ
	private Image imgRotateL = null;		//左90°回転のイメージ
	private Image imgRotateLMirror = null;	//左90°回転・ミラーのイメージ
	private Image imgRotate180Mirror = null;//180°回転・ミラーのイメージ
	private Image imgRotate180 = null;		//180°回転のイメージ
	private Image imgRotateR = null;		//右90°回転のイメージ
	private Image imgRotateRMirror = null;	//右90°回転・ミラーのイメージ
	/**
	 * Crop returned by getTrimmingImage. It is rebuilt only when the requested rectangle or
	 * display size differs from TrimmingRect and TrimmingOut.
	 */
	private Image imgTrimming = null;       // トリミング後イメージ

	// -----------------------------------------------------------------
	// boolean型変数
	// -----------------------------------------------------------------
	private boolean bImageLoaded;			//プレビューイメージがロードされていた場合TRUE。
	private boolean bDisplayImage;			//描画時に画像を表示するか、しないか。
	/**
	 * Holds the value saved by setBoolDisplayImageBak and restored by setUndoDisplayImage. The
	 * default is true, as set in the constructor.
	 */
	private boolean bDisplayImageBak;		//描画時に画像を表示するか、しないかの値保存用
	private boolean bDisplayImageDef;		//描画時に画像を表示するか、しないかの初期値。
	private boolean bHaveImage;				//プレビューイメージがあるかどうか。

	/**
	 * saveOutSide writes into these objects field by field, so a reference returned by
	 * getOldOutSidePos or getOldOutSideSize reflects later saves.
	 */
	private floatPoint OldOutSidePos;		//1つ前の出力領域座標
	private floatSize OldOutSideSize;       //1つ前の出力領域サイズ

	// -----------------------------------------------------------------
	// 以下、フラグ
	// -----------------------------------------------------------------
	private boolean bNormalImage;				//通常表示時のイメージが取得済ならTRUE。
	/**
	 * Built flags for the variants. A variant's make method skips its filter work while its flag
	 * is true.
	 */
	private boolean bMirrorImage;				//ミラー表示時のイメージが取得済ならTRUE。
	private boolean bRotateLImage;				//左回転表示時のイメージが取得済ならTRUE。
	private boolean bRotateLMirrorImage;		//左回転・ミラー時のイメージが取得済ならTRUE。
	private boolean bRotate180Image;			//180°回転時のイメージが取得済ならTRUE。
	private boolean bRotate180MirrorImage;		//180°回転・ミラー時のイメージが取得済ならTRUE。
	private boolean bRotateRImage;				//右回転表示時のイメージが取得済ならTRUE。
	private boolean bRotateRMirrorImage;		//右回転・ミラー時のイメージが取得済ならTRUE。

	/**
	 * Starts as an all-zero Rectangle in the constructor and then holds the last rectangle passed
	 * to getTrimmingImage.
	 */
	private Rectangle TrimmingRect;		//トリミング後のサイズが変更されたかの値保持用
	private Dimension TrimmingOut = new Dimension();	//そのトリミングイメージを作った表示サイズ

	// -----------------------------------------------------------------
	// String変数
	// -----------------------------------------------------------------
	private String sPreviewImageURL;			//プレビューイメージ取得URL。
	private int iPrintDocID;			//ドキュメントID
	private int iSerial;				//シリアルNo.
	private String sDocName;			//ドキュメント名
	private String sDocConfigStr;		//プリントフォーム設定情報文字列

	// -----------------------------------------------------------------
	// ドキュメントに関連する実体クラスの定義
	// -----------------------------------------------------------------
	public DocLayoutClass DocLayout;				//ドキュメントレイアウトクラス
	public DocTrimmingClass DocTrimming;			//ドキュメントトリミングクラス
	public DocTilingClass DocTiling;				//ドキュメントタイリングクラス
	public DocColorRenderClass DocColorRender;		//カラーレンダリングクラス
	public DocPrintFormClass DocPrintForm;			//印刷フォームクラス

	// -----------------------------------------------------------------
	// ドキュメント情報を格納する変数を定義
	// -----------------------------------------------------------------
	public floatSize OriginSize;			//全ての処理の基となる原稿サイズ。
	public String sOriginSizePaperName;		//原稿サイズの用紙名。
	public floatPoint TrimmingPoint;			//トリミング位置
	/**
	 * Trimmed area in document units. Multiplying it by the pixels-per-unit ratio gives the crop
	 * size in preview pixels.
	 */
	private floatSize TrimmingSize;			//トリミング範囲
	/**
	 * Both scales start at 1 and are only stored and returned by this class.
	 */
	private float fDocumentScale;			//ドキュメント倍率。プレビュー用
	private float fDocumentScaleStandard;	//標準ドキュメント倍率。寸法表示用
	LayoutClass LC;						//共通項目クラス

	// 表示イメージ作成時の条件保存用
	int wtmp = 0;							// 表示サイズ
	int htmp = 0;
	boolean bMirrorTmp = false;
	boolean bColorTmp = false;


//define変数
	private DefineClass Def;


	/**
	 * 再印刷時等に使用する裁断線領域を取得します。
	 */
	public floatSize getOldOutSideSize() {
		// Returns the stored object itself, so a caller's changes to it alter this document's
		// saved outside size.
		return OldOutSideSize;
	}

	/**
     * 各トリミング処理に備えて、トリミング範囲のイメージを作成しておきます。
	 */
	public void makeTrimmingImage(Rectangle rectDest, boolean bTrimming, boolean bTilling, Dimension dimOut) {
		// The ratios map display coordinates from dimOut to preview pixels. For example, a
		// 1000x800 preview shown at 500x400 gives a ratio of 2, so rectDest.x of 50 becomes pixel
		// 100.
		float xRatio = (float)dimImageSize.width / (float)dimOut.width;
		float yRatio = (float)dimImageSize.height / (float)dimOut.height;
		int positionX = (int)((float)rectDest.x * xRatio);
		int positionY = (int)((float)rectDest.y * yRatio);
		int sourceWidth = 0;
		int sourceHeight = 0;
		// The rectangle's width is used only when trimming is on; otherwise the crop keeps the
		// full preview width. The height likewise depends on the tiling flag.
		if(bTrimming==true) {
			sourceWidth = (int)((float)rectDest.width * xRatio);
		} else {
			sourceWidth = dimImageSize.width;
		}
		if (bTilling==true) {
			sourceHeight = (int)((float)rectDest.height * yRatio);
		} else {
			sourceHeight = dimImageSize.height;
		}
		// トリミング
		CropImageFilter cif = new CropImageFilter(positionX, positionY, sourceWidth, sourceHeight);
		FilteredImageSource fis = new FilteredImageSource(imgPreview.getSource(), cif);
		// The toolkit image pulls pixels through the filter when it is drawn or grabbed, so no
		// pixel work happens here.
		imgTrimming = Toolkit.getDefaultToolkit().createImage(fis);
	}

	/**
     * 通常のイメージを作成します。
	 */
	public boolean makeNormalImage() {
		// Builds the normal image once until the creation flag is cleared. Returns true only when
		// a fresh crop was made at preview resolution. The caller must then resize it with
		// getRemakeImage and store the result back. Without trimming or tiling, imgNormal is the
		// preview at its own size (coloured when both colour flags are on) and false is returned.
		boolean bRet = false;
		CropImageFilter cif = null;
		FilteredImageSource fis = null;

		// 既に、通常イメージ作成済みでなければ作成処理を行う
		if(!bNormalImage) {
			// トリミングまたはタイリングの指定が有る場合
			if((DocTrimming.getBoolTrimming()==true) || (DocTiling.getBoolTiling()==true)) {
				bRet = true;
				int positionX,positionY;
				int sourceWidth,sourceHeight;
				// These ratios are preview pixels per document unit, unlike makeTrimmingImage,
				// which uses the display size. For example, a 200-unit width shown as a 1000-pixel
				// preview gives 5, so a trimming x of 20 becomes pixel 100 and a width of 100
				// becomes 500 pixels.
				float xRatio = (float)dimImageSize.width / getOriginSize().fWidth;
				float yRatio = (float)dimImageSize.height / getOriginSize().fHeight;
				positionX = (int)(getTrimmingPoint().fX * xRatio);
				positionY = (int)(getTrimmingPoint().fY * yRatio);
				sourceWidth = (int)(getTrimmingSize().fWidth * xRatio);
				sourceHeight = (int)(getTrimmingSize().fHeight * yRatio);

				// 既に変数がセットされていたらフラッシュ
				if(imgNormal != null)
					imgNormal.flush();

				// トリミング
				cif = new CropImageFilter(positionX, positionY, sourceWidth, sourceHeight);
				fis = new FilteredImageSource(imgPreview.getSource(), cif);
				Toolkit toolkit = Toolkit.getDefaultToolkit();
				imgNormal = toolkit.createImage(fis);

			// トリミングしていない場合
			} else {
				// そのまま
				imgNormal = imgPreview;
			}
			// カラーレンダリング
			if(DocColorRender.getBoolDisplayColorRender()==true) {
				// Colour is applied only when both the display and render flags are on.
				// makeColorRender relies on this when it decides whether to filter again.
				if(DocColorRender.getBoolColorRender()==true) {
					doColorRender dcr = new doColorRender(DocColorRender);
					imgNormal = Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(imgNormal.getSource(), dcr));
				}
			}
		}

		// 通常のイメージとしてセット済。
		bNormalImage = true;
		// On a repeat call bRet stays false, so only the call that actually crops tells the caller
		// to rescale.
		return bRet;
	}

	/**
     * 180°回転のイメージを作成します。
	 */
	public boolean makeRotate180Image() {
		// Like the other variant builders, it first ensures imgNormal exists and passes on that
		// call's result. A true result therefore means the new variant was derived from an
		// unscaled crop and still needs getRemakeImage.
		boolean bRet = false;
		Rotate180 ro180;
		FilteredImageSource fis;

		// 通常のイメージが作られていなければ、作ってやる
		if(bNormalImage == false)
			bRet = makeNormalImage();

		// 既に、180°回転イメージ作成済みでなければ作成処理を行う
		if(bRotate180Image == false) {
			//180°回転
			ro180 = new Rotate180(this);
			// The filter receives this document, so it can read the current layout while
			// converting imgNormal.
			fis = new FilteredImageSource(imgNormal.getSource(), ro180);
			imgRotate180 = Toolkit.getDefaultToolkit().createImage(fis);
		}

		// 180°回転イメージとしてセット済。
		bRotate180Image = true;
		return bRet;
	}

	/**
     * 左回転・ミラーイメージを作成します。
	 */
	public boolean makeRotateLMirrorImage() {
		// Builds the left-quarter-turn mirrored variant from imgNormal in the same lazy way.
		// getDisplayImage uses it for rotation 1 with mirror on.
		boolean bRet = false;
		RotateLMirror rlmImage;
		FilteredImageSource fis;

		// 通常のイメージが作られていなければ、作ってやる
		if(bNormalImage == false)
			bRet = makeNormalImage();

		// 既に、左回転・ミラーイメージ作成済みでなければ作成処理を行う
		if(bRotateLMirrorImage == false) {
			// ミラー付き左回転表示用イメージを作成
			rlmImage = new RotateLMirror(this);
			fis = new FilteredImageSource(imgNormal.getSource(), rlmImage);
			imgRotateLMirror = Toolkit.getDefaultToolkit().createImage(fis);
		}

		// ミラー付き左回転イメージとしてセット済。
		bRotateLMirrorImage = true;
		return bRet;
	}

	/**
     * 右回転・ミラーイメージを作成します。
	 */
	public boolean makeRotateRMirrorImage() {
		// Builds the right-quarter-turn mirrored variant, which getDisplayImage uses for rotation
		// 3 with mirror on.
		boolean bRet = false;
		RotateRMirror rrmImage;
		FilteredImageSource fis;

		// 通常のイメージが作られていなければ、作ってやる
		if(bNormalImage == false)
			bRet = makeNormalImage();

		// 既に、右回転・ミラーイメージ作成済みでなければ作成処理を行う
		if(bRotateRMirrorImage == false) {
			//ミラー付き右回転表示用イメージを作成
			rrmImage = new RotateRMirror(this);
			fis = new FilteredImageSource(imgNormal.getSource(), rrmImage);
			imgRotateRMirror = Toolkit.getDefaultToolkit().createImage(fis);
		}

		// ミラー付き右回転イメージとしてセット済。
		bRotateRMirrorImage = true;
		return bRet;
	}

	/**
     * 全てのイメージをフラッシュします。<BR><BR>
     * 回転・ミラーのイメージのうち、既に作成されたもの全てをフラッシュし、
     * 作成済みフラグを落とします。<BR>
     * <DL>
     * <DT>注意</DT>
     * <DD>通常イメージは、フラッシュしません。</DD>
     * </DL>
	 */
	public void flushImage() {
		// Only the derived flags are cleared; bNormalImage stays set, so the next variant request
		// reuses the current imgNormal instead of cropping again.
		bMirrorImage = false;
		bRotateRImage = false;
		bRotateRMirrorImage = false;
		bRotateLImage = false;
		bRotateLMirrorImage = false;
		bRotate180Image = false;
        bRotate180MirrorImage = false;
		// Each image is flushed and then nulled, so no field keeps pointing at a released image.
		if(imgMirror!=null) {
			imgMirror.flush();
			imgMirror = null;
		}
		if(imgRotateR!=null) {
			imgRotateR.flush();
			imgRotateR = null;
		}
		if(imgRotateRMirror!=null) {
			imgRotateRMirror.flush();
			imgRotateRMirror = null;
		}
		if(imgRotateL!=null) {
			imgRotateL.flush();
			imgRotateL = null;
		}
		if(imgRotateLMirror!=null) {
			imgRotateLMirror.flush();
			imgRotateLMirror = null;
		}
		if(imgRotate180!=null) {
			imgRotate180.flush();
			imgRotate180 = null;
		}
		if(imgRotate180Mirror!=null) {
			imgRotate180Mirror.flush();
			imgRotate180Mirror = null;
		}
	}

	/**
     * 画像を表示するか、しないかを設定します。
	 */
	public void setBoolDisplayImage(boolean bSw) {
		bDisplayImage = bSw;
	}

	/**
     * 画像を表示するか、しないかを取得します。
	 */
	public boolean getBoolDisplayImage() {
		return bDisplayImage;
	}

	/**
     * 画像を表示するかしないかを初期状態に戻します。
	 */
	public void setFactoryDisplayImage() {
		// The backup is reset as well, so a later setUndoDisplayImage cannot bring back a setting
		// made before the reset.
		bDisplayImage = bDisplayImageDef;
		bDisplayImageBak = bDisplayImageDef;
	}

	/**
     * 1つ前の出力領域を保存します。
	 */
	public void saveOutSide() {
		// Copies the current outside region into the existing objects. Calling it before the
		// layout changes keeps the previous region available through the getters.
		OldOutSidePos.fX = DocLayout.getOutSidePos().fX;
		OldOutSidePos.fY = DocLayout.getOutSidePos().fY;
		OldOutSideSize.fWidth = DocLayout.getOutSideSize().fWidth;
		OldOutSideSize.fHeight = DocLayout.getOutSideSize().fHeight;
	}

	/**
     * イメージがあるかどうかを設定します。
	 */
	public void setBoolHaveImage(boolean bHaveImage) {
		this.bHaveImage = bHaveImage;
	}

	/**
     * イメージがあるかどうかを取得します。
	 */
	public boolean getBoolHaveImage() {
		return bHaveImage;
	}

	/**
     * イメージがロードされているかどうかを取得します。
	 */
	public boolean getBoolImageLoaded() {
		return bImageLoaded;
	}

	/**
     * 1つ前の出力領域座標を取得します。
	 */
	public floatPoint getOldOutSidePos() {
		return OldOutSidePos;
	}

	/**
     * イメージがロードされているかどうかを設定します。
	 */
	public void setBoolImageLoaded(boolean bSw) {
		bImageLoaded = bSw;
	}

	/**
     * ドキュメント名称を設定します。
	 */
	public void setDocName(String sString) {
		sDocName = sString;
	}

	/**
     * ドキュメント名称を取得します。
	 */
	public String getDocName() {
		return sDocName;
	}

	/**
     * カラーレンダリング時のイメージを作成します。
	 */
	public void makeColorRender(boolean isNormal) {
		// Rebuilds imgNormal with colour rendering and rescales it to the last display size held
		// in wtmp and htmp.
		doColorRender dcr;				//カラーレンダリングクラス
		FilteredImageSource fis;		//イメージソース

		// 作成済みフラグを全てクリアする。
		bMirrorImage = false;
		// Every flag is cleared, including the normal one. Unless isNormal rebuilds the image
		// here, the next makeNormalImage call replaces this result with a fresh crop.
		bNormalImage = false;
		bRotateRImage = false;

		bRotateRMirrorImage = false;
		bRotateLImage = false;
		bRotateLMirrorImage = false;
		bRotate180Image = false;
		bRotate180MirrorImage = false;

		// With isNormal true, imgNormal is cropped again from the preview. Otherwise the filter
		// wraps whatever imgNormal currently holds.
		if(isNormal==true) {
			// 通常イメージを再度作成
			makeNormalImage();
		}

		// カラーレンダリングする
		Image tmpImg = imgNormal;
		dcr = new doColorRender(DocColorRender);
		fis = new FilteredImageSource(tmpImg.getSource(), dcr);
		tmpImg = Toolkit.getDefaultToolkit().createImage(fis);
		// makeNormalImage has already applied the tables when both colour flags are on.
		if(isNormal && DocColorRender.getBoolDisplayColorRender() && DocColorRender.getBoolColorRender()) tmpImg = imgNormal;
		// The rendered image is rescaled to the size last stored by getDisplayImage or
		// getRemakeImage.
		imgNormal = getRemakeImage(tmpImg,wtmp,htmp);
      }

	/**
     * 原稿サイズを設定します。
	 */
	public void setOriginSize(floatSize size) {
		// Stores corrected copies of the argument's values in the existing OriginSize object; the
		// argument object itself is not kept.
		OriginSize.fWidth = Def.CommFunc.hosei(size.fWidth);
		OriginSize.fHeight = Def.CommFunc.hosei(size.fHeight);
	}

	/**
     * 原稿サイズを取得します。
	 */
	public floatSize getOriginSize() {
		return OriginSize;
	}

	/**
     * ミラーイメージを作成します。
	 */
	public boolean makeMirrorImage() {
		// Builds the mirrored variant lazily from imgNormal. getDisplayImage uses it for rotation
		// 0 with mirror on.
		boolean bRet = false;
		Mirror mImage;
		FilteredImageSource fis;

		// 通常のイメージが作られていなければ、作ってやる
		if(bNormalImage == false)
			bRet = makeNormalImage();

		// 既に、ミラーイメージ作成済みでなければ作成処理を行う
		if(bMirrorImage == false) {
			mImage = new Mirror(this);
			fis = new FilteredImageSource(imgNormal.getSource(), mImage);
			imgMirror = Toolkit.getDefaultToolkit().createImage(fis);
		}

		// ミラーイメージとしてセット済。
		bMirrorImage = true;
		return bRet;
	}

	/**
     * ミラー付き180°回転イメージを作成します。
	 */
	public boolean makeRotate180MirrorImage() {
		// Builds the half-turn mirrored variant, which getDisplayImage uses for rotation 2 with
		// mirror on.
		boolean bRet = false;
		Rotate180Mirror ro180;
		FilteredImageSource fis;

		// 通常のイメージが作られていなければ、作ってやる
		if(bNormalImage == false)
			bRet = makeNormalImage();

		// 既に、180°＋Mirrorイメージ作成済みでなければ作成処理を行う
		if(bRotate180MirrorImage == false) {
			//180°回転＋Mirror
			ro180 = new Rotate180Mirror(this);
			fis = new FilteredImageSource(imgNormal.getSource(), ro180);
			imgRotate180Mirror = Toolkit.getDefaultToolkit().createImage(fis);
		}

		// ミラー付き180°回転イメージとしてセット済。
		bRotate180MirrorImage = true;
		return bRet;
	}

	/**
     * 1つ前の画像表示設定に戻します。
	 */
	public void setUndoDisplayImage() {
		// Restores the value saved by setBoolDisplayImageBak, or the default after
		// setFactoryDisplayImage.
		bDisplayImage = bDisplayImageBak;
	}

	/**
     * トリミングの開始位置を設定します。
	 */
	public void setTrimmingPoint(floatPoint fpt) {
		// Negative coordinates are clamped to 0 and there is no upper bound. For example, (-3, 5)
		// is stored as (0, 5). The values are copied into TrimmingPoint, and fpt itself is not
		// kept.
		if(fpt.fX < 0) {
			TrimmingPoint.fX = 0;
		} else {
			TrimmingPoint.fX = fpt.fX;
		}
		if(fpt.fY < 0) {
			TrimmingPoint.fY = 0;
		} else {
			TrimmingPoint.fY = fpt.fY;
		}
	}

	/**
     * トリミングの開始位置を設定します。
	 */
	public void setTrimmingPoint(float tX, float tY) {
		// Same clamping as the floatPoint overload, taking the coordinates separately.
		if(tX < 0) {
			TrimmingPoint.fX = 0;
		} else {
			TrimmingPoint.fX = tX;
		}
		if(tY < 0) {
			TrimmingPoint.fY = 0;
		} else {
			TrimmingPoint.fY = tY;
		}
	}

	/**
     * トリミングの開始位置を取得します。
	 */
	public floatPoint getTrimmingPoint() {
		// Returns the live object, so a caller's changes move the trimming point without passing
		// through the clamping setters.
		return (TrimmingPoint);
	}

	/**
     * ドキュメントの倍率を設定します。
	 */
	public void setDocumentScale(float sc) {
		fDocumentScale = sc;
	}

	/**
     * 標準ドキュメントの倍率を設定します。
	 */
	public void setDocumentScaleStandard(float sc) {
		fDocumentScaleStandard = sc;
	}

	/**
     * ドキュメントの倍率を取得します。
	 */
	public float getDocumentScale() {
		return (fDocumentScale);
	}

	/**
     * 標準ドキュメントの倍率を取得します。
	 */
	public float getDocumentScaleStandard() {
		return (fDocumentScaleStandard);
	}

	/**
     * 内部パラメータ値にプリントドキュメントを合わせるのに必要な全ての項目設定を行います。
	 */
	public int setResult() {
		// setResult1 runs first so the trimming point and size are updated before setResult2
		// rebuilds the layout and checks overlap. The result is setResult2's code, 0 or -103.
		setResult1();
		return (setResult2());
	}

	/**
     * 原稿の用紙名を取得します。
	 */
	public String getOriginSizePaperName() {
		return (sOriginSizePaperName);
	}

	/**
     * トリミングイメージを取得します。
     * <DL>
     * <DT>処理内容</DT>
     * <DD>アプレットから指定されたトリミング項目に沿ってリサイズしたイメージを取得します。</DD>
     * </DL>
	 * @param rectDest  トリミング範囲
	 * @param bTrimming トリミング処理が有効かの判定フラグ
	 * @param bTilling  タイリング処理が有効かの判定フラグ
	 * @param dimOut  アプレット上でのドキュメントのサイズ
	 */
	public Image getTrimmingImage(Rectangle rectDest, boolean bTrimming, boolean bTilling, Dimension dimOut) {

		// トリミング範囲が以前の描画時と同じでない場合のみ実行する
		if(rectDest.x != TrimmingRect.x || rectDest.y != TrimmingRect.y ||
			rectDest.width != TrimmingRect.width || rectDest.height != TrimmingRect.height ||
			dimOut.width != TrimmingOut.width || dimOut.height != TrimmingOut.height ) {
			// 既に変数がセットされていたらフラッシュ
			if(imgTrimming != null)
				imgTrimming.flush();

			// The rectangle and the display size (which changes with the zoom) are compared; the
			// flags follow from them. Both start at 0, so a first call with a 0,0,0,0 rectangle
			// and a 0x0 size returns imgTrimming unchanged.
			TrimmingRect.x = rectDest.x;
			TrimmingRect.y = rectDest.y;
			TrimmingRect.width = rectDest.width;
			TrimmingRect.height = rectDest.height;
			TrimmingOut.setSize(dimOut);
			// Builds the crop from the new values. On an unchanged request the cached imgTrimming
			// is returned as it is.
			makeTrimmingImage(rectDest, bTrimming, bTilling, dimOut);
		}
		return (imgTrimming);
	}

	/**
     * 左に90°回転したイメージを作成します。
	 */
	public boolean makeRotateLImage() {
		// Builds the left-quarter-turn variant, which getDisplayImage uses for rotation 1 with
		// mirror off.
		boolean bRet = false;
		RotateL rlImage;
		FilteredImageSource fis;

		// 通常のイメージが作られていなければ、作ってやる
		if(bNormalImage == false)
			bRet = makeNormalImage();

		// 既に、左回転イメージ作成済みでなければ作成処理を行う
		if(bRotateLImage == false) {
			rlImage = new RotateL(this);
			fis = new FilteredImageSource(imgNormal.getSource(), rlImage);
			imgRotateL = Toolkit.getDefaultToolkit().createImage(fis);
		}

		// 左回転イメージとしてセット済。
		bRotateLImage = true;
		return bRet;
	}

	/**
     * 右に90°回転したイメージを作成します。
	 */
	public boolean makeRotateRImage() {
		// Builds the right-quarter-turn variant, which getDisplayImage uses for rotation 3 with
		// mirror off.
		boolean bRet = false;
		RotateR rlImage;
		FilteredImageSource fis;

		// 通常のイメージが作られていなければ、作ってやる
		if(bNormalImage == false)
			bRet = makeNormalImage();

		// 既に、右回転イメージ作成済みでなければ作成処理を行う
		if(bRotateRImage == false) {
			rlImage = new RotateR(this);
			fis = new FilteredImageSource(imgNormal.getSource(), rlImage);
			imgRotateR = Toolkit.getDefaultToolkit().createImage(fis);
		}

		// 右回転イメージとしてセット済。
		bRotateRImage = true;
		return bRet;
	}

	/**
     * 表示サイズに変換されたイメージを取得します。
     * <BR>
	 */
	public Image getDisplayImage(int wtmp, int htmp) {
		// Returns the image for the current rotation and mirror at the requested size, building
		// and caching it on the first request after a flush.
		boolean bFlush;

		Image retImage = null;

		// 表示サイズ・ミラー・カラーレンダリングの条件が変わっていれば、フラッシュ
		bFlush = true;
		// The bitwise & on the two booleans gives the same result as && here. For example, with
		// the same size but mirror toggled since the last build, bFlush stays true and every
		// cached image is dropped.
		if(this.wtmp == wtmp && this.htmp == htmp &&
			bMirrorTmp == DocLayout.getBoolMirror() &&
			bColorTmp == (DocColorRender.getBoolDisplayColorRender() & DocColorRender.getBoolColorRender()))
			bFlush = false;
		if(bFlush) {
			// bMirrorTmp is not updated here; getRemakeImage stores it when it rescales a new
			// image.
			this.wtmp = wtmp;
			this.htmp = htmp;
			bColorTmp = (DocColorRender.getBoolDisplayColorRender() & DocColorRender.getBoolColorRender());
			flushAllImage();
		}

		// The rotation is counted in quarter turns: 1 uses the left-turn variants, 3 the
		// right-turn ones and 2 the half turn. Any other value leaves retImage null.
		switch(DocLayout.getRotateDeg()) {
			case 0:
				// ミラーがついています
				if(DocLayout.getBoolMirror()==true) {
					// 新たにトリミングしたイメージは表示サイズに変換し直す
					if(makeMirrorImage()) {
						retImage = getRemakeImage(imgMirror,wtmp,htmp);
						// The rescaled image is stored back into the variant field, so later calls
						// under the same conditions return it without rescaling.
						imgMirror = retImage;
					} else
						retImage = imgMirror;	//表示イメージにセット
				// ミラーがついていません
				} else {
					if(makeNormalImage()) {
						retImage = getRemakeImage(imgNormal,wtmp,htmp);
						// The normal branch stores the rescaled image in imgNormal, which later
						// variant builds then use as their source.
						imgNormal = retImage;
					} else {
						retImage = imgNormal;	//表示イメージにセット
					}
				}
				break;
			case 1:
				// ミラーがついています
				if(DocLayout.getBoolMirror()==true) {
					if(makeRotateLMirrorImage()) {
						retImage = getRemakeImage(imgRotateLMirror,wtmp,htmp);
						imgRotateLMirror = retImage;
					} else
						retImage = imgRotateLMirror;	//表示イメージにセット
                // ミラーがついていません
				} else {
					if(makeRotateLImage()) {
						retImage = getRemakeImage(imgRotateL,wtmp,htmp);
						imgRotateL = retImage;
					} else
						retImage = imgRotateL;	//表示イメージにセット
				}
				break;
			case 2:
				// ミラーがついています
				if(DocLayout.getBoolMirror()==true) {
					if(makeRotate180MirrorImage()) {
						retImage = getRemakeImage(imgRotate180Mirror,wtmp,htmp);
						imgRotate180Mirror = retImage;
					} else
						retImage = imgRotate180Mirror;	//表示イメージにセット
				// ミラーがついていません
				} else {
					if(makeRotate180Image()) {
						retImage = getRemakeImage(imgRotate180,wtmp,htmp);
						imgRotate180 = retImage;
					} else
						retImage = imgRotate180;	//表示イメージにセット
				}
				break;
			case 3:
				// ミラーがついています
				if(DocLayout.getBoolMirror()==true) {
					if(makeRotateRMirrorImage()) {
						retImage = getRemakeImage(imgRotateRMirror,wtmp,htmp);
						imgRotateRMirror = retImage;
					} else
						retImage = imgRotateRMirror;	//表示イメージにセット
				// ミラーがついていません
				} else {
					if(makeRotateRImage()) {
						retImage = getRemakeImage(imgRotateR,wtmp,htmp);
						imgRotateR = retImage;
					} else
						retImage = imgRotateR;	//表示イメージにセット
				}
				break;
		}
		return (retImage);
	}

	/**
     * 全てのイメージ（通常イメージも含む）をフラッシュします。<BR><BR>
	 */
	public void flushAllImage() {
		// Clears the normal flag before flushImage, so the next display request crops the preview
		// again.
		bNormalImage = false;
		if(imgNormal!=null) {
			imgNormal.flush();
			imgNormal = null;
		}
		flushImage();
	}

	/**
     * 表示サイズに変換されたイメージを取得します。<BR>
	 */
	public Image getRemakeImage(Image nimg, int wtmp, int htmp) {
		float xRatio, yRatio;
		// Uses the same pixels-per-unit ratio as makeNormalImage. For example, a 1000x800 preview
		// of a 200x160 document gives 5, so a 100x60 trimming becomes a 500x300 pixel source.
		xRatio = (float)dimImageSize.width / getOriginSize().fWidth;
		yRatio = (float)dimImageSize.height / getOriginSize().fHeight;

		int trimWidth, trimHeight;
		Dimension dimImgSize;
		trimWidth = (int)(getTrimmingSize().fWidth * xRatio);
		trimHeight = (int)(getTrimmingSize().fHeight * yRatio);
		bMirrorTmp =  DocLayout.getBoolMirror();		//ミラー情報保存
		this.wtmp = wtmp;		//パラメータも保存しておく
		this.htmp = htmp;
		// When the layout reports rotation, the source is read with width and height swapped,
		// because a quarter-turn filter has already exchanged the axes.
		if (DocLayout.getBooleanRotate()) {
			dimImgSize = new Dimension(trimHeight,trimWidth);		//縦横入れ替え
		}else dimImgSize = new Dimension(trimWidth,trimHeight);

		// ドキュメントイメージがある場合
		if(this.getBoolHaveImage()) {
			int iBuf[];
			int iBuf2[];
			iBuf = new int[dimImgSize.width*dimImgSize.height];
			iBuf2 = new int[wtmp*htmp];
			// Grabs exactly the trimmed source area into iBuf. grabPixels blocks until the
			// producer has delivered the pixels or stopped.
			PixelGrabber pg = new PixelGrabber(nimg,0,0,dimImgSize.width,dimImgSize.height,iBuf,0,dimImgSize.width);
			try {
				pg.grabPixels();
			}catch(InterruptedException ie){};
			if ((pg.status() & ImageObserver.ABORT) != 0) {
				// 取得中断時も処理を続ける
			}
			// Nearest-neighbour resampling. For example, a 500x300 source drawn at 250x150 gives
			// magx and magy of 2, so output pixel (10, 5) copies source pixel (20, 10).
			double magx = (double)dimImgSize.width / (double)wtmp;
			double magy = (double)dimImgSize.height / (double)htmp;
			// 表示するので・・・Dot数を調整する
			for (int i = 0; i < htmp; i++) {
				for (int paint = 0; paint < wtmp; paint++) {
					iBuf2[i * wtmp + paint] = iBuf[(int)(i * magy) * dimImgSize.width + (int)(paint * magx)];
				}
			}

			// The scan size equals wtmp because iBuf2 holds rows of exactly wtmp pixels.
			MemoryImageSource mis = new MemoryImageSource(wtmp,htmp,iBuf2,0,wtmp);
			return Toolkit.getDefaultToolkit().createImage(mis);
		}
		return null;
	}

	/**
     * 画像URLを設定します。
	 */
	public void setPreviewImageURL(String sURL) {
		// Stores a new String copy of the argument.
		sPreviewImageURL = new String(sURL);
	}

	/**
     * 画像URLを取得します。
	 */
	public String getPreviewImageURL() {
		return sPreviewImageURL;
	}

	/**
     * トリミングのサイズを取得します。
	 */
	public floatSize getTrimmingSize() {
		return (TrimmingSize);
	}

	/**
     * トリミングのサイズを設定します。
	 */
	public void setTrimmingSize(floatSize size) {
		// Each dimension is corrected by hosei before being stored in the existing TrimmingSize
		// object.
		TrimmingSize.fWidth = Def.CommFunc.hosei(size.fWidth);
		TrimmingSize.fHeight = Def.CommFunc.hosei(size.fHeight);
	}

	/**
     * トリミングの幅を設定します。
	 */
	public void setTrimmingWidth(float width) {
		TrimmingSize.fWidth = Def.CommFunc.hosei(width);
	}

	/**
     * トリミングの高さを設定します。
	 */
	public void setTrimmingHeight(float height) {
		TrimmingSize.fHeight = Def.CommFunc.hosei(height);
	}

	/**
     * トリミングなどのパラメータから、全ての位置を決定します。
     * <DL>
     * <DT>PrintDocClass[setResult1()]</DT>
     * <DD>
	 * トリミング前後の座標等を決定します。
     * </DD>
     * </DL>
	 */
	public void setResult1() {
		// Saves the current border rectangle before the trimming values change.
		DocLayout.saveOldBorderRect();

		// タイリングの場合
		if(DocTiling.getBoolTiling()==true) {
			// タイリングの直線が残っているかチェックする
			DocTiling.checkNoUseLine();

			// With tiling, the selected tile defines the trimming: its width and height become the
			// size and its top-left corner (fx1, fy1) becomes the point.
			floatRect frect = DocTiling.getSelectedTileRect();
			setTrimmingWidth(frect.getWidth());
			setTrimmingHeight(frect.getHeight());
			setTrimmingPoint(new floatPoint(frect.fx1,frect.fy1));
		// タイリングでない場合
		} else {
			// Without tiling, the trimming border from DocTrimming supplies the size and position.
			setTrimmingWidth(DocTrimming.getBorderTrimSizeBool().fWidth);
			setTrimmingHeight(DocTrimming.getBorderTrimSizeBool().fHeight);
			setTrimmingPoint(DocTrimming.getBorderTrimPosBool());
		}
	}

	/**
     * PMDパラメータをドキュメントに設定します。
	 * @return ドキュメントの重なりにより設定を修正した場合はそのメッセージ、それ以外はnull
	 */
	public String setPMDParam(PMDParamClass clsPMDParamClass) {


		// 以下、トリミングなどに絡むタイリングパラメータを読み込むための設定
		String messageStr = null;
		// Saves the current border so later layout steps have the previous rectangle.
		DocLayout.saveOldBorderRect();				//裁断線領域退避

		// Trimming and tiling settings are applied only when the saved original size matches this
		// document after hosei. On a mismatch they are skipped, but the layout, mark and colour
		// settings below are still applied.
		if (Def.CommFunc.hosei(clsPMDParamClass.getOriginSize().fWidth ) == Def.CommFunc.hosei(OriginSize.fWidth) &&
			Def.CommFunc.hosei(clsPMDParamClass.getOriginSize().fHeight) == Def.CommFunc.hosei(OriginSize.fHeight)) {

			DocTrimming.setBoolTrimming(clsPMDParamClass.getIsTrimming());			//トリミング許可
			DocTrimming.setBoolKeepAspect(clsPMDParamClass.getIsTrimFixAspect());	//縦横比維持
			DocTrimming.setBorderSize(clsPMDParamClass.getTrimSize());				//トリミング範囲サイズ
			DocTrimming.setBorderPos(clsPMDParamClass.getTrimPos());				//トリミング開始位置
			DocTiling.setBoolTiling(clsPMDParamClass.getIsTiling());				//タイリング許可
			DocTiling.restoreXLine(clsPMDParamClass.getXLine());					//タイリング横線
			DocTiling.restoreYLine(clsPMDParamClass.getYLine());					//タイリング縦線
			DocTiling.changeSelectedTile(clsPMDParamClass.getSelectTile().x,clsPMDParamClass.getSelectTile().y);	//選択タイル
			DocTiling.setFlapSize(clsPMDParamClass.getFlapSize());					//フラップサイズ
			// Recomputes trimming and layout from the restored settings, which also flushes every
			// cached image.
			this.setResult();
		}

		// ドキュメントレイアウト情報
		DocLayout.setBoolRotate(clsPMDParamClass.getIsRotate(),false);			//回転
		DocLayout.setBoolMirror(clsPMDParamClass.getIsMirror());				//ミラー
		DocLayout.setDocZoom(clsPMDParamClass.getZoom());						//倍率

		// マークや線の有無
		DocPrintForm.setBoolCornerMark(clsPMDParamClass.getIsMark());
		DocPrintForm.setBoolFrameLine(clsPMDParamClass.getIsLine());

		boolean bHoseiRet = false;
		// 指定された倍率、回転角などで仮の裁断線を作成する
		DocLayout.doAfterReadPMDLeftTop();
		if(DocLayout.checkPrintDocOver(false) != 0 ) {
			DocLayout.doAfterReadPMDLeftBottom();
			if(DocLayout.checkPrintDocOver(false) != 0 ) {
				DocLayout.doAfterReadPMDRigthTop();
				if(DocLayout.checkPrintDocOver(false) != 0 ) {
					DocLayout.doAfterReadPMDRightBottom();
					if(DocLayout.checkPrintDocOver(false) != 0 ) {
						bHoseiRet = true;		//NGの場合、以降補正を行う。
					}
				}
			}
		}
		// 上記倍率、回転角でドキュメントが重なる場合、補正する。
		if(bHoseiRet) {
			// The first correction zeroes both flaps and removes the frame line and corner marks.
			// If the document still overlaps, doAfterReadPMD adjusts further and the message
			// mentions the scale as well.
			DocTiling.setFlapVertical(0);
			DocTiling.setFlapHorizontal(0);

			//マークや線を消す
			DocPrintForm.setBoolFrameLine(false);
			DocPrintForm.setBoolCornerMark(false);
			// マークや線を消してもまだドキュメントが重なっている場合
			if(DocLayout.checkPrintDocOver(false) != 0 ) {
				DocLayout.doAfterReadPMD();
				messageStr = "ドキュメントが重なるため、スケール、糊代、ドキュメントの裁断線の設定を修正しました。";
			} else {
				messageStr = "ドキュメントが重なるため、糊代、ドキュメントの裁断線の設定を修正しました。";
			}
		}
		// 印刷フォームに関する項目設定
		DocColorRender.setColorParam(clsPMDParamClass.getDocColorParam(),false);			//カラーパラメータ
		DocColorRender.setBoolColorRender(clsPMDParamClass.getBoolColorRender());		//カラーレンダリング
		DocPrintForm.setRenderingType(clsPMDParamClass.getRenderType());		//レンダリング種類
		DocPrintForm.setGosaType(clsPMDParamClass.getGosaType());			//誤差拡散
		DocPrintForm.setOverPrint(clsPMDParamClass.getIsOverPrint());			//オーバプリント
		DocPrintForm.setScreenType(clsPMDParamClass.getScreenType());			//スクリーンタイプ
		// The screen list is cleared before adding the saved entries, so entries from earlier
		// settings do not accumulate.
		DocPrintForm.delAllScreen();
		for(int i=0;i<clsPMDParamClass.getScreenParamNum();i++) {
			DocPrintForm.addScreen(clsPMDParamClass.getScreenParam(i));			//スクリーン
		}
		DocPrintForm.setSmoothingType(clsPMDParamClass.getSmoothType());		//平滑化
		DocPrintForm.setOpiPrint(clsPMDParamClass.getOpiPrint());			//OPI印刷
		DocPrintForm.setBoolReprint(clsPMDParamClass.getIsReprint());			//再印刷フラグ

		// Null unless an overlap correction was made.
		return (messageStr);
	}

	/**
     * 印刷用のパラメータ文字列を作成します。
	 * @param sMKITCount パラメータ名に付加する番号
	 * @param iMode 出力モード
	 * @param bPluginMode プラグインモード
	 */
	public String makePrintString(String sMKITCount,int iMode,boolean bPluginMode) {
		// Builds an ampersand-joined parameter string. Each name carries sMKITCount as a suffix so
		// several documents can share one request. iMode selects the extra blocks: 1 sends the
		// output geometry including flaps, 2 the cut-line corners, and 3 the original size; modes
		// 2 and 3 also send the full trimming and tiling settings.
		StringBuffer sbTmp = new StringBuffer();
		CgiComm cc = new CgiComm();

		// 追加するパラメータ
		String sTmp;
		// The first parameter has no leading ampersand, so the caller supplies any separator
		// before this string.
		sTmp = "DocID" + sMKITCount + "=" + cc.convStringToPer(String.valueOf(getDocID()));
		sbTmp.append(sTmp);

		// 原稿の長さ
		if(iMode==3) {
			// Mode 3 sends the original size, and these two names carry no suffix.
			sTmp = "&OrgWidth=" + cc.convStringToPer(LC.toUnitConvString(OriginSize.fWidth,0));
			sbTmp.append(sTmp);
			sTmp = "&OrgHeight=" + cc.convStringToPer(LC.toUnitConvString(OriginSize.fHeight,0));
			sbTmp.append(sTmp);
		}
		// 印刷項目設定
		sTmp = "&DLRotate" + sMKITCount + "=" + cc.convStringToPer(String.valueOf(DocLayout.getRotateDeg()));
		sbTmp.append(sTmp);

		// ミラー
		sTmp = cc.convBool(DocLayout.getBoolMirror());
		sTmp = "&DLMirror" + sMKITCount + "=" + cc.convStringToPer(sTmp);
		sbTmp.append(sTmp);

		// 倍率
		sTmp = "&DLZoom" + sMKITCount + "=" + cc.convStringToPer(String.valueOf(DocLayout.getDocZoom() * (float)100));
		sbTmp.append(sTmp);

		if(iMode==1) {
			// 裁断線領域
			floatRect fpRect = new floatRect(DocLayout.getBorderPos(),DocLayout.getBorderSize());
			// トリミング領域
			floatPoint fpTr = new floatPoint();
			floatSize frSize = new floatSize();
			// 糊代領域（回転補正のかかった状態で！）
			floatRect frTiling = new floatRect(0,0,0,0);
			// タイリングの場合
			if(DocTiling.getBoolTiling()==true) {
				// 選択タイル領域
				floatRect tmpRect = DocTiling.getSelectedTileRect();
				// タイル端に糊代があった場合、トリミング領域をタイルの端まで広げる必要がある。
				// フラップ分、サイズを広げるが原稿サイズを超えてはならない。
				// 糊代分
				floatRect tmpFlapPnt = new floatRect(0,0,0,0);		//回転補正前糊代実価値。
				// Flap sizes are in output units and are divided by the zoom to get document
				// units, then clamped so the widened area stays inside the original. For example,
				// at zoom 0.5 a vertical flap of 10 becomes 20 units; with a tile top of 15 it is
				// clamped to 15, and frTiling.fy1 becomes 7.5 in output units.
				float fTmpFlap = 0;
				if(tmpRect.getTopFlap()) {
					tmpFlapPnt.fy1 = DocTiling.getFlapVertical() / DocLayout.getDocZoom();		//ズームに合わせる
					fTmpFlap = tmpRect.fy1;
					if(tmpFlapPnt.fy1>tmpRect.fy1) {	//NG
						tmpFlapPnt.fy1 = tmpRect.fy1;
						frTiling.fy1 = fTmpFlap * DocLayout.getDocZoom();
					}else{//OK
						frTiling.fy1 = tmpFlapPnt.fy1 * DocLayout.getDocZoom();
						}
				}
				if(tmpRect.getLeftFlap()) {
					tmpFlapPnt.fx1 = DocTiling.getFlapHorizontal() / DocLayout.getDocZoom();//ズーム合わせ
					fTmpFlap = tmpRect.fx1;
					if(tmpFlapPnt.fx1>tmpRect.fx1) {//NG
						tmpFlapPnt.fx1 = tmpRect.fx1;
						frTiling.fx1 = fTmpFlap * DocLayout.getDocZoom();
					}else {//OK
						frTiling.fx1 = tmpFlapPnt.fx1 * DocLayout.getDocZoom();
						}
				}
				if(tmpRect.getBottomFlap()) {
					tmpFlapPnt.fy2 = DocTiling.getFlapVertical() / DocLayout.getDocZoom();//ズーム合わせ
					// For the bottom and right sides, the room available is the distance from the
					// tile edge to the original's far edge.
					fTmpFlap = OriginSize.fHeight - tmpRect.fy2;
					if((tmpRect.fy2 + tmpFlapPnt.fy2)>OriginSize.fHeight) {//NG
						tmpFlapPnt.fy2 = OriginSize.fHeight - tmpRect.fy2;
						frTiling.fy2 = fTmpFlap * DocLayout.getDocZoom();
					}else{
						frTiling.fy2 = tmpFlapPnt.fy2 * DocLayout.getDocZoom();
						}
				}
				if(tmpRect.getRightFlap()) {
					tmpFlapPnt.fx2 = DocTiling.getFlapHorizontal() / DocLayout.getDocZoom();//ズーム合わせ
					fTmpFlap = OriginSize.fWidth - tmpRect.fx2;
					if((tmpRect.fx2 + tmpFlapPnt.fx2)>OriginSize.fWidth) {
						tmpFlapPnt.fx2 = OriginSize.fWidth - tmpRect.fx2;
						frTiling.fx2 = fTmpFlap * DocLayout.getDocZoom();
					}else{
						frTiling.fx2 = tmpFlapPnt.fx2 * DocLayout.getDocZoom();
						}
				}
				// 糊代をつけた状態でトリミング位置を算出する
				fpTr.fX = tmpRect.fx1 - tmpFlapPnt.fx1;
				fpTr.fY = tmpRect.fy1 - tmpFlapPnt.fy1;
				frSize.fWidth = tmpRect.fx2 + tmpFlapPnt.fx2 - fpTr.fX;
				frSize.fHeight = tmpRect.fy2 + tmpFlapPnt.fy2 - fpTr.fY;

				// 裁断線領域も糊代分広げる
				// 回転などがある場合、糊代の領域を合わせる必要がある。
				// （裁断線が糊代を切らないようにする）
				switch(DocLayout.getRotateDeg()) {
				case 0:
					if(DocLayout.getBoolMirror()) {
						fpRect.fx1 -= frTiling.fx2;
						fpRect.fy1 -= frTiling.fy1;
						fpRect.fx2 += frTiling.fx1;
						fpRect.fy2 += frTiling.fy2;
					}else{
						fpRect.fx1 -= frTiling.fx1;
						fpRect.fy1 -= frTiling.fy1;
						fpRect.fx2 += frTiling.fx2;
						fpRect.fy2 += frTiling.fy2;
					}
					break;
				case 1:
					if(DocLayout.getBoolMirror()) {
						fpRect.fx1 -= frTiling.fy2;
						fpRect.fy1 -= frTiling.fx2;
						fpRect.fx2 += frTiling.fy1;
						fpRect.fy2 += frTiling.fx1;
					}else{
						fpRect.fx1 -= frTiling.fy1;
						fpRect.fy1 -= frTiling.fx2;
						fpRect.fx2 += frTiling.fy2;
						fpRect.fy2 += frTiling.fx1;
					}
					break;
				case 2:
					if(DocLayout.getBoolMirror()) {
						fpRect.fx1 -= frTiling.fx1;
						fpRect.fy1 -= frTiling.fy2;
						fpRect.fx2 += frTiling.fx2;
						fpRect.fy2 += frTiling.fy1;
					}else{
						fpRect.fx1 -= frTiling.fx2;
						fpRect.fy1 -= frTiling.fy2;
						fpRect.fx2 += frTiling.fx1;
						fpRect.fy2 += frTiling.fy1;
					}
					break;
				case 3:
					if(DocLayout.getBoolMirror()) {
						fpRect.fx1 -= frTiling.fy1;
						fpRect.fy1 -= frTiling.fx1;
						fpRect.fx2 += frTiling.fy2;
						fpRect.fy2 += frTiling.fx2;
					}else{
						fpRect.fx1 -= frTiling.fy2;
						fpRect.fy1 -= frTiling.fx1;
						fpRect.fx2 += frTiling.fy1;
						fpRect.fy2 += frTiling.fx2;
					}
					break;
				}
			// タイリングでない場合
			} else {
				// トリミング領域を取得
				fpTr = DocTrimming.getBorderTrimPosBool();
				frSize = DocTrimming.getBorderTrimSizeBool();
			}
			//印刷領域のギャップを付ける
		if(LC.PrintPaper.getBoolNobiSize()==true) {
			fpRect.fx1 += LC.EfreetInit.getTomboSize().fWidth;
			fpRect.fx2 += LC.EfreetInit.getTomboSize().fWidth;
			fpRect.fy1 += LC.EfreetInit.getTomboSize().fHeight;
			fpRect.fy2 += LC.EfreetInit.getTomboSize().fHeight;
			}
			if (fpRect.fx1<0) fpRect.fx1 = 0;
			if (fpRect.fx2<0) fpRect.fx2 = 0;
			if (fpRect.fy1<0) fpRect.fy1 = 0;
			if (fpRect.fy2<0) fpRect.fy2 = 0;

			sTmp = "&DLPos1X" + sMKITCount + "=" + cc.convStringToPer(LC.toUnitConvString(fpRect.fx1,0));
			sbTmp.append(sTmp);
			sTmp = "&DLPos1Y" + sMKITCount + "=" + cc.convStringToPer(LC.toUnitConvString(fpRect.fy1,0));
			sbTmp.append(sTmp);
			sTmp = "&DLPos2X" + sMKITCount + "=" + cc.convStringToPer(LC.toUnitConvString(fpRect.fx2,0));
			sbTmp.append(sTmp);
			sTmp = "&DLPos2Y" + sMKITCount + "=" + cc.convStringToPer(LC.toUnitConvString(fpRect.fy2,0));
			sbTmp.append(sTmp);
			// 残りの裁断線領域パラメータを設定
			frTiling.setAllRect(DocLayout.getBorderPos(),DocLayout.getBorderSize());

			// 仕上がりギャップ
			if (LC.PrintPaper.getBoolNobiSize() == true) {
				frTiling.fx1 += LC.EfreetInit.getTomboSize().fWidth;
				frTiling.fx2 += LC.EfreetInit.getTomboSize().fWidth;
				frTiling.fy1 += LC.EfreetInit.getTomboSize().fHeight;
				frTiling.fy2 += LC.EfreetInit.getTomboSize().fHeight;
			}

			// フレーム線またはマークをつけている場合
			if(DocPrintForm.getBoolFrameLine()==true ||
				DocPrintForm.getBoolCornerMark()==true) {
				// トンボサイズの分だけ広げる
				frTiling.fx1 -= LC.EfreetInit.getTomboSize().fWidth;
				frTiling.fy1 -= LC.EfreetInit.getTomboSize().fHeight;
				frTiling.fx2 += LC.EfreetInit.getTomboSize().fWidth;
				frTiling.fy2 += LC.EfreetInit.getTomboSize().fHeight;
			}
			if (frTiling.fx1<0) frTiling.fx1 = 0;
			if (frTiling.fx2<0) frTiling.fx2 = 0;
			if (frTiling.fy1<0) frTiling.fy1 = 0;
			if (frTiling.fy2<0) frTiling.fy2 = 0;
			sTmp = "&DLTPos1X" + sMKITCount + "=" + cc.convStringToPer(LC.toUnitConvString(frTiling.fx1,0));
			sbTmp.append(sTmp);
			sTmp = "&DLTPos1Y" + sMKITCount + "=" + cc.convStringToPer(LC.toUnitConvString(frTiling.fy1,0));
			sbTmp.append(sTmp);
			sTmp = "&DLTPos2X" + sMKITCount + "=" + cc.convStringToPer(LC.toUnitConvString(frTiling.fx2,0));
			sbTmp.append(sTmp);
			sTmp = "&DLTPos2Y" + sMKITCount + "=" + cc.convStringToPer(LC.toUnitConvString(frTiling.fy2,0));
			sbTmp.append(sTmp);

			//トリミング
			sTmp = "&DTTrim" + sMKITCount + "=" + cc.convStringToPer(cc.convBool(DocTrimming.getBoolTrimming() || DocTiling.getBoolTiling()));
			sbTmp.append(sTmp);

			// トリミング座標
			sTmp = "&DTPosX" + sMKITCount + "=" + cc.convStringToPer(LC.toUnitConvString(fpTr.fX,0));
			sbTmp.append(sTmp);
			sTmp = "&DTPosY" + sMKITCount + "=" + cc.convStringToPer(LC.toUnitConvString(fpTr.fY,0));
			sbTmp.append(sTmp);
			sTmp = "&DTWidth" + sMKITCount + "=" + cc.convStringToPer(LC.toUnitConvString(frSize.fWidth,0));
			sbTmp.append(sTmp);
			sTmp = "&DTHeight" + sMKITCount + "=" + cc.convStringToPer(LC.toUnitConvString(frSize.fHeight,0));
			sbTmp.append(sTmp);
		}

		// 裁断線位置
		if(iMode==2) {
			// Mode 2 sends the cut line's left-top and right-bottom corners, the latter computed
			// as position plus size.
			sTmp = "&DLPosLTX" + sMKITCount + "=" + cc.convStringToPer(LC.toUnitConvString(DocLayout.getBorderPos().fX,0));
			sbTmp.append(sTmp);
			sTmp = "&DLPosLTY" + sMKITCount + "=" + cc.convStringToPer(LC.toUnitConvString(DocLayout.getBorderPos().fY,0));
			sbTmp.append(sTmp);
			sTmp = "&DLPosRBX" + sMKITCount + "=" + cc.convStringToPer(LC.toUnitConvString(DocLayout.getBorderPos().fX + DocLayout.getBorderSize().fWidth,0));
			sbTmp.append(sTmp);
			sTmp = "&DLPosRBY" + sMKITCount + "=" + cc.convStringToPer(LC.toUnitConvString(DocLayout.getBorderPos().fY + DocLayout.getBorderSize().fHeight,0));
			sbTmp.append(sTmp);
		}
		// The line counts are divisions minus one. For example, three horizontal divisions send
		// DINumX=2 and the lines DIX0F and DIX1F.
		if(iMode==3 || iMode==2) {
			//トリミング
			sTmp = "&DTTrim" + sMKITCount + "=" + cc.convStringToPer(cc.convBool(DocTrimming.getBoolTrimming()));
			sbTmp.append(sTmp);
			// トリミング座標
			sTmp = "&DTPosX" + sMKITCount + "=" + cc.convStringToPer(LC.toUnitConvString(DocTrimming.getBorderTrimPos().fX,0));
			sbTmp.append(sTmp);
			sTmp = "&DTPosY" + sMKITCount + "=" + cc.convStringToPer(LC.toUnitConvString(DocTrimming.getBorderTrimPos().fY,0));
			sbTmp.append(sTmp);
			sTmp = "&DTWidth" + sMKITCount + "=" + cc.convStringToPer(LC.toUnitConvString(DocTrimming.getBorderTrimSize().fWidth,0));
			sbTmp.append(sTmp);
			sTmp = "&DTHeight" + sMKITCount + "=" + cc.convStringToPer(LC.toUnitConvString(DocTrimming.getBorderTrimSize().fHeight,0));
			sbTmp.append(sTmp);
			// 縦横比維持するか
			sTmp = "&DTFix" + sMKITCount + "=" + cc.convStringToPer(cc.convBool(DocTrimming.getBoolKeepAspect()));
			sbTmp.append(sTmp);
			// タイリング
			sTmp = "&DITile" + sMKITCount + "=" + cc.convStringToPer(cc.convBool(DocTiling.getBoolTiling()));
			sbTmp.append(sTmp);
			sTmp = "&DINumX" + sMKITCount + "=" + (DocTiling.getDivideXNum() - 1);	//横分割線数
			sbTmp.append(sTmp);
			sTmp = "&DINumY" + sMKITCount + "=" + (DocTiling.getDivideYNum() - 1);	//縦分割線数
			sbTmp.append(sTmp);
			// 縦横ライン
			int i;
			for(i = 0;i<(DocTiling.getDivideXNum() - 1);i++) {
				sTmp = "&DIX" + i + "F" + sMKITCount + "=" + cc.convStringToPer(LC.toUnitConvString(DocTiling.getBorderX(i),0));
				sbTmp.append(sTmp);
			}
			for(i=0;i<(DocTiling.getDivideYNum() - 1);i++) {
				sTmp = "&DIY" + i + "F" + sMKITCount + "=" + cc.convStringToPer(LC.toUnitConvString(DocTiling.getBorderY(i),0));
				sbTmp.append(sTmp);
			}
			// 選択タイルＸ
			sTmp = "&DISelX" + sMKITCount + "=" + DocTiling.getSelectedTile().x;
			sbTmp.append(sTmp);
			// 選択タイルＹ
			sTmp = "&DISelY" + sMKITCount + "=" + DocTiling.getSelectedTile().y;
			sbTmp.append(sTmp);
			// 糊代サイズＷ
			sTmp = "&DITabW" + sMKITCount + "=" + cc.convStringToPer(LC.toUnitConvString(DocTiling.getFlapHorizontal(),0));
			sbTmp.append(sTmp);
			// 糊代サイズＨ
			sTmp = "&DITabH" + sMKITCount + "=" + cc.convStringToPer(LC.toUnitConvString(DocTiling.getFlapVertical(),0));
			sbTmp.append(sTmp);
		}

		// カラーレンダリング
		sTmp = "&DRender" + sMKITCount + "=" + cc.convStringToPer(cc.convBool(DocColorRender.getBoolColorRender()));
		sbTmp.append(sTmp);
		// カラーレンダリングを使用している場合
		if(DocColorRender.getBoolColorRender()||iMode==2||iMode==3) {
				sTmp = "&" + DocColorRender.makeDocConfigStr(sMKITCount,iMode,Def);
				sbTmp.append(sTmp);
		}

		// プリントフォーム設定種類（ドキュメントタイプ）
		new DefineDocFormClass();
		sTmp = "&DPRender" + sMKITCount + "=" + cc.convStringToPer(String.valueOf(DocPrintForm.getRenderingType()));
		sbTmp.append(sTmp);
		// 誤差拡散の場合
		if(DocPrintForm.getRenderingType()==0||iMode==3||iMode==2) {
			sTmp = "&wErrDiff" + sMKITCount + "=" + cc.convUniStringToPer(DocPrintForm.getGosaType());
			sbTmp.append(sTmp);
		}

		// スクリーン設定
		// スクリーンの場合
		if(DocPrintForm.getRenderingType()==1||iMode==3||iMode==2) {
			//スクリーンの種類
			sTmp = "&DPSType" + sMKITCount + "=" + cc.convStringToPer(String.valueOf(DocPrintForm.getScreenType()));
			sbTmp.append(sTmp);
			//スクリーン設定文字列
			sTmp = "&" + DocPrintForm.makePrintStringHts(sMKITCount);
			sbTmp.append(sTmp);
		}

		// 平滑化
		sTmp = "&DPSmooth" + sMKITCount + "=" + cc.convStringToPer(String.valueOf(DocPrintForm.getSmoothingType()));
		sbTmp.append(sTmp);

		sTmp = "&OPIPrint" + sMKITCount + "=" + cc.convStringToPer(String.valueOf(DocPrintForm.getOpiPrint()));
		sbTmp.append(sTmp);

		// 再印刷を使う場合
		sTmp = "&DReprint" + sMKITCount + "=" + cc.convStringToPer(cc.convBool(DocPrintForm.getBoolReprint()));
		sbTmp.append(sTmp);
		sTmp = "&DPPsop" + sMKITCount + "=" + cc.convStringToPer(cc.convBool(DocPrintForm.getOverPrint()));
		sbTmp.append(sTmp);
		// 再印刷
		sTmp = "&wDRname" + sMKITCount + "=" + cc.convUniStringToPer(DocPrintForm.getReprintName());
		sbTmp.append(sTmp);
		sTmp = "&DPMark" + sMKITCount + "=" + cc.convStringToPer(cc.convBool(DocPrintForm.getBoolCornerMark()));
		sbTmp.append(sTmp);
		sTmp = "&DPLine" + sMKITCount + "=" + cc.convStringToPer(cc.convBool(DocPrintForm.getBoolFrameLine()));
		sbTmp.append(sTmp);

		return (sbTmp.toString());
	}

	/**
	 * コンストラクタ
	 */
	public PrintDocClass(String sImageURL,String sName,int iID,floatSize fpSize,int iSerial,LayoutClass eLC) {

		// 倍率を初期化
		fDocumentScale = (float)1;
		fDocumentScaleStandard = (float)1;

		// イメージURL指定が有れば・・・
		if(sImageURL.length() <= 1)
			bHaveImage = false;
		else {
			bHaveImage = true;		//フラッグセット
			sPreviewImageURL = new String(sImageURL);
		}

		// ドキュメント名を設定
		sDocName = new String(sName);
		sDocConfigStr = new String();
		// ドキュメントIDを設定
		iPrintDocID = iID;
		this.iSerial = iSerial;
		LC = eLC;

		Def = LC.Def;
		// An all-zero rectangle, so the first getTrimmingImage call compares against zeros.
		TrimmingRect = new Rectangle();

		// イメージはまだ読み込まれていない
		bImageLoaded = false;
		// 初期化直後は、イメージを表示する
		bDisplayImage = true;
		bDisplayImageBak = true;
		bDisplayImageDef = true;

		// サイズが未設定
		dimImageSize = new Dimension();
		bImageSize = false;

		// それぞれのイメージの作成状況
		bNormalImage = false;
		bMirrorImage = false;
		bRotateRImage = false;
		bRotateRMirrorImage = false;
		bRotateLImage = false;
		bRotateLMirrorImage = false;
		bRotate180Image = false;
		bRotate180MirrorImage = false;
// ドキュメントの用紙サイズを設定
sOriginSizePaperName = new String(Def.DefPaperList.getSameSizePaperName(fpSize,new floatRect()));
		// ドキュメントの大きさを設定
		OriginSize = new floatSize(fpSize);
		// The original size is copied from fpSize and corrected with hosei.
		OriginSize.fWidth = Def.CommFunc.hosei(OriginSize.fWidth);
		OriginSize.fHeight = Def.CommFunc.hosei(OriginSize.fHeight);

		// ドキュメントの座標を設定
		TrimmingPoint = new floatPoint(0,0);
		// トリミングサイズにも同じ値を設定
		TrimmingSize = new floatSize();
		// The trimming starts as the whole original, with point (0, 0) and the full size.
		this.setTrimmingSize(fpSize);

		// The sub-objects are created after the size and trimming fields are set, with DocLayout
		// created last.
		DocTrimming = new DocTrimmingClass(this,LC);
		DocTiling = new DocTilingClass(this,LC);
		DocColorRender = new DocColorRenderClass(LC);
		DocPrintForm = new DocPrintFormClass(this,LC);
		DocLayout = new DocLayoutClass(this,LC);
		OldOutSidePos = new floatPoint();
		OldOutSideSize = new floatSize();
	}

	/**
     * イメージ表示サイズを設定します。
	 */
	public void setImageSize(int x,int y) {
		// Marks the size as set and stores the preview's pixel dimensions that every ratio
		// calculation uses.
		bImageSize = true;
		dimImageSize.width = x;
		dimImageSize.height = y;
	}

	/**
     * プレビューイメージを取得します。
	 */
	public Image getPreviewImage() {
		// Returns null when the document has no image, even if imgPreview has been set.
		if(getBoolHaveImage()) {
			return (imgPreview);
		} else
			return (null);
	}

	/**
     * 指定範囲のプレビューイメージを取得します。
     * <DL>
     * <DT>処理内容</DT>
     * <DD>指定された範囲をプレビューイメージから切り出したイメージを取得します。</DD>
     * </DL>
	 * @param rectDest  トリミング範囲
	 */
	public Image getPreviewImage(Rectangle rectDest) {
		// The rectangle is in preview pixels and is used without any ratio conversion.
		if(getBoolHaveImage()) {
			CropImageFilter cif = new CropImageFilter(rectDest.x,rectDest.y,rectDest.width,rectDest.height);
			FilteredImageSource fis = new FilteredImageSource(imgPreview.getSource(), cif);
			return (Toolkit.getDefaultToolkit().createImage(fis));
		} else
			return (null);
	}

	/**
     * プレビューイメージを設定します。
	 */
	public void setPreviewImage(Image src) {
		// Replacing the preview does not clear cached variants; flushAllImage or setResult2 does
		// that.
		imgPreview = src;
	}

	/**
     * トリミングなどのパラメータから、全ての位置を決定します。
	 * @return ドキュメントが重なっている場合 -103、それ以外は 0
     * <DL>
     * <DT>PrintDocClass[setResult2()]</DT>
     * <DD>
	 * トリミング後に裁断線位置を決定します。ドキュメントが重なっている場合、
	 * 裁断線を補正します。
     * </DD>
     * </DL>
	 */
	public int setResult2() {
		// Returns -103 when the rebuilt layout overlaps another document; any other check result
		// gives 0.
		int iResult = 0;

		// 裁断線情報を保存してから初期化を行う。
		DocLayout.saveOldBorderRect();
		// The old border is saved before setInit resets the layout.
		DocLayout.setInit();

        // 設定後、ドキュメントが重なっているかをチェックする
		if(DocLayout.checkPrintDocOver(false)==-103) {
			// ドキュメントが重なっている場合は裁断線を補正する
			DocLayout.checkAfterTrimmingOverlap();
			iResult = -103;
		}

		// 作成済みのイメージを開放
		flushAllImage();

		return iResult;
	}

	/**
     * 数値を指定桁数の文字列に変換します。
	 */
	public String convPrintfString(int val,int cnt) {
		// Produces exactly cnt digits, most significant first, taking the last digit of val
		// divided by each power of ten. For example, val 42 with cnt 4 gives "0042", and val 12345
		// with cnt 3 gives "345".
		StringBuffer sbTmp = new StringBuffer();
		int dg;

		for(int j = cnt;j>0;j--) {
			dg = val / (int)Math.pow(10,(j-1));
			if((dg/10)>0) dg %= 10;
			sbTmp.append(dg);
		}
		return (sbTmp.toString());
	}

	/**
     * イメージ表示サイズが設定されている場合、TRUE。
	 */
	public boolean isImageSize() {
		// True once setImageSize has run.
		return bImageSize;
	}

	/**
     * ドキュメントIDを設定します。
	 */
	public void setDocID(int i) {
		iPrintDocID = i;
	}

	/**
     * ドキュメントIDを取得します。
	 */
	public int getDocID() {
		return iPrintDocID;
	}

	/**
     * 現在の画像表示設定を保存します。
	 */
	public void setBoolDisplayImageBak() {
		// Saves the current display setting so setUndoDisplayImage can restore it.
		bDisplayImageBak = bDisplayImage;
	}

	/**
	 * Returns the serial number given to the constructor.
	 */
	public int getSerial() {
		return iSerial;
	}
}
