import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;

/**
 * Print settings window laid out with absolute coordinates. setVisible(true) both resets the
 * controls and positions them, and EfreetInit.getIsScreen() selects a reduced layout.
 */
public class DropPrintBox extends Frame
{
	PrintLabelClass					DropLabelClass;

	private Insets					WindowInsets;

	public		DefineClass			Def;
	InitialClass					EfreetInit;

	int								iSizeX;


	boolean							bFirstShow;

	int								iNestingTime;


	float							fPrintScale;
	boolean							bScaleMode;

	int								iCopyNum = 1;
	int								iEdLineNum = 150;

	Dimension		dimLogoImage;

	Label			DropFolderTitle;

	Button			BuColorEdit;
	Button			BuColorEditNew;
	Button			BuColorEditDel;
	Button			BuInitDSMagic;
	Button			BuList;
	Button			BuMake;
	Button			BuEnd;
	ImageCanvas		LogoImage;
	Label			LaPrinterName;
	Choice			ChPrinterName;
	Label			LaMaxPaper;
	Label			LaMaxPaperValue;
	Label			LaPrinterDpi;
	Label			LaPrinterDpiUnit;
	Choice			ChDpi;
	Label			LaInk;
	Choice			ChInk;
	Label			LaMedia;
	Choice			ChMedia;

	Label			LaPaperSize;

	Choice			ChPaperSize;

	Label			LaPaperUnit;

	Choice			ChPaperUnit;

	Label			LaPaperWidth;
	Label			LaPaperHeight;

	Label			LaPaperWidthUnit;
	Label			LaPaperHeightUnit;

	Label			EdPaperWidth;
	Label			EdPaperHeight;

	Label			LaPrintableSize;
	Label			LaRealPaperSize;
	Label			LaPaperWidth2;
	Label			LaPaperHeight2;

	Label			LaPaperWidthUnit2;
	Label			LaPaperHeightUnit2;

	TextField		EdPaperWidth2;
	TextField		EdPaperHeight2;

	Checkbox		CbLayoutPrintOn;
	Checkbox		CbLayoutPrintOff;
	Checkbox		CbPreview;

	Label			LaScaling;
	Choice			ChScaling;

	TextField		EdScale;
	Label			LaScale;
	Label			LaScaleUnit;
	
	Checkbox		CbTrimming;
	Label			LaTrimWidth;
	TextField		EdTrimWidth;
	
	Label			LaTrimHeight;
	TextField		EdTrimHeight;

	Label			LaTrimOrigin;
	Label			LaTrimOffset;
	TextField		EdTrimX;
	Label			LaTrimXUnit;
	
	TextField		EdTrimY;
	Label			LaTrimYUnit;


	Checkbox		CbErrorDiffusion;
	Checkbox		CbScreenType;
	Label			LaPrintQuality;
	Choice			ChPrintQuality;
	Checkbox		CbMirrorPrint;

	Checkbox		CbFrameLine;
	Checkbox		CbFrameMark;

	Checkbox		CbNesting;
	Label			LaNestingTime;
	Label			LaNestingTime2;
	TextField		EdNestingTime;
	
	Choice			ChRotate;

	Label			LaCopyNum;
	Label			LaCopyNum2;
	TextField		EdCopyNum;

	Label			LaSmoothing;
	Choice			ChSmoothing;

	
	Choice			ChScreenType;
	Choice			ChErrorDiffusion;
	Label			LaOPIPrint;
	Choice			ChOPIPrint;

	Label			LaColorRenderFile;
	Choice			ChColorRenderFile;
	Label			LaColorRender;
	Choice			ChColorRender;

	Checkbox		CbThumbNail;
	Checkbox		CbDocument;
	Checkbox		CbTextPaste;

	Checkbox		CbNailUp;
	Checkbox		CbNailDown;
	
	Checkbox		CbDocUp;
	Checkbox		CbDocDown;
	
	Checkbox		CbTextUp;
	Checkbox		CbTextDown;
	
	Label			LaNailPaste;
	Checkbox		CbOverPrint;

	Label			LaPasteDocName;
	Label			LaPasteDocName2;
	Button			BuPasteDocName;

	Label			LaTextPaste;
	Label			LaTextForm;

	Checkbox		CbTextDate;
	Checkbox		CbTextDocName;
	Checkbox		CbTextTime;
	TextField		EdPasteStr;
	Label			LaPasteStr;
	

	Label			LaPrintDirection;
	Label			LaPrintDirection2;
	Checkbox		RaUniDirection;
	Checkbox		CbNoEdge;
	Checkbox		RaBiDirection;

	Label			LaToneReproduction;
	Checkbox		RaToneTwo;
	Checkbox		RaToneFour;
	Choice			ChPaperTray;
	Label			LaPaperTray;

	Label			LaPrintMode;
	Choice			ChPrintMode;
	
	Checkbox		CbCropMark;
	Checkbox		CbLeftCuttingData;
	Checkbox		RaRolePaper;
	Checkbox		RaCutPaper;
	Label			LaPaperGroupType;
	
	Checkbox		CbOneBitTiff;
	
	Label			LaMiddleResolution;
	Choice			ChMiddleResolution;

	Label			LaSmoothLevel;
	Choice			ChSmoothLevel;

	Label			LaLineNum;
	TextField		EdLineNum;

	Checkbox		CbTOne;
	Checkbox		CbTKPrint;

	Label			LaUsePlate;
	Checkbox		CbUseCyanPlate;
	Checkbox		CbUseMagentaPlate;
	Checkbox		CbUseYellowPlate;
	Checkbox		CbUseBlackPlate;	

	Label			LaJobType;
	Choice			ChJobType;


	/**
	 * Hiding only delegates to Frame. Showing always resets every control to its defaults and
	 * redoes the layout, so the user's changes do not survive a hide and show. Synchronized so two
	 * callers cannot interleave the reset and the layout.
	 */
	synchronized public void setVisible(boolean vis)
	{
		if(vis)
		{
			if	(bFirstShow)
			{
				bFirstShow = false;
				// The rotation list is built only on the first show. Clearing it first keeps
				// entries from doubling, and later shows keep the list built here even if
				// Def.RotateVector changes.
				ChRotate.removeAll() ;
				for(int iCounter=0; iCounter<Def.RotateVector.size(); iCounter++)
				{
					ChRotate.addItem((String)Def.RotateVector.elementAt(iCounter));
				}
			}

			// Runs before the screen-mode switch and the defaults below, so any state it gives
			// these same controls is overwritten by the values set after it.
			InitDropPrintBox();

			// screen mode: only the file maintenance controls stay visible
			if	(EfreetInit.getIsScreen())
			{
				LaUsePlate.setVisible(false);
				CbUseCyanPlate.setVisible(false);
				CbUseMagentaPlate.setVisible(false);
				CbUseBlackPlate.setVisible(false);
				CbUseYellowPlate.setVisible(false);
				LaJobType.setVisible(false);
				ChJobType.setVisible(false);
				CbTKPrint.setVisible(false);
				CbTOne.setVisible(false);
				EdLineNum.setVisible(false);
				LaLineNum.setVisible(false);
				ChSmoothLevel.setVisible(false);
				LaSmoothLevel.setVisible(false);
				ChMiddleResolution.setVisible(false);
				LaMiddleResolution.setVisible(false);
				CbOneBitTiff.setVisible(false);
				LaPaperGroupType.setVisible(false);
				RaCutPaper.setVisible(false);
				RaRolePaper.setVisible(false);
				CbLeftCuttingData.setVisible(false);
				CbCropMark.setVisible(false);
				ChPrintMode.setVisible(false);
				LaPrintMode.setVisible(false);
				LaPaperTray.setVisible(false);
				ChPaperTray.setVisible(false);
				RaToneFour.setVisible(false);
				RaToneTwo.setVisible(false);
				LaToneReproduction.setVisible(false);
				RaBiDirection.setVisible(false);
				CbNoEdge.setVisible(false);
				RaUniDirection.setVisible(false);
				LaPrintDirection2.setVisible(false);
				LaPrintDirection.setVisible(false);
				LaPasteStr.setVisible(false);
				EdPasteStr.setVisible(false);
				CbTextTime.setVisible(false);
				CbTextDocName.setVisible(false);
				CbTextDate.setVisible(false);
				LaTextForm.setVisible(false);
				LaTextPaste.setVisible(false);
				BuPasteDocName.setVisible(false);
				LaPasteDocName2.setVisible(false);
				LaPasteDocName.setVisible(false);
				CbOverPrint.setVisible(false);
				LaNailPaste.setVisible(false);
				CbTextDown.setVisible(false);
				CbTextUp.setVisible(false);
				CbDocDown.setVisible(false);
				CbDocUp.setVisible(false);
				CbNailDown.setVisible(false);
				CbNailUp.setVisible(false);
				CbTextPaste.setVisible(false);
				CbDocument.setVisible(false);
				CbThumbNail.setVisible(false);
				ChOPIPrint.setVisible(false);
				LaOPIPrint.setVisible(false);
				ChErrorDiffusion.setVisible(false);
				ChScreenType.setVisible(false);
				ChSmoothing.setVisible(false);
				LaSmoothing.setVisible(false);
				LaCopyNum2.setVisible(false);
				EdCopyNum.setVisible(false);
				LaCopyNum.setVisible(false);
				ChRotate.setVisible(false);
				EdNestingTime.setVisible(false);
				LaNestingTime2.setVisible(false);
				LaNestingTime.setVisible(false);
				CbNesting.setVisible(false);
				CbFrameMark.setVisible(false);
				CbFrameLine.setVisible(false);
				CbMirrorPrint.setVisible(false);
				ChPrintQuality.setVisible(false);
				LaPrintQuality.setVisible(false);
				CbScreenType.setVisible(false);
				CbErrorDiffusion.setVisible(false);
				
				LaTrimYUnit.setVisible(false);
				EdTrimY.setVisible(false);
				LaTrimXUnit.setVisible(false);
				EdTrimX.setVisible(false);
				LaTrimOffset.setVisible(false);
				LaTrimOrigin.setVisible(false);
				EdTrimHeight.setVisible(false);
				LaTrimHeight.setVisible(false);
				EdTrimWidth.setVisible(false);
				LaTrimWidth.setVisible(false);

				CbTrimming.setVisible(false);
				
				
				LaScaleUnit.setVisible(false);
				LaScale.setVisible(false);
				EdScale.setVisible(false);
				ChScaling.setVisible(false);
				LaScaling.setVisible(false);
				CbPreview.setVisible(false);
				CbLayoutPrintOff.setVisible(false);
				CbLayoutPrintOn.setVisible(false);
				EdPaperHeight2.setVisible(false);
				EdPaperWidth2.setVisible(false);
				LaPaperWidthUnit2.setVisible(false);
				LaPaperHeightUnit2.setVisible(false);
				LaPaperHeight2.setVisible(false);
				LaPaperWidth2.setVisible(false);
				LaRealPaperSize.setVisible(false);
				LaPrintableSize.setVisible(false);
				EdPaperHeight.setVisible(false);
				EdPaperWidth.setVisible(false);
				LaPaperHeightUnit.setVisible(false);
				LaPaperWidthUnit.setVisible(false);
				LaPaperHeight.setVisible(false);
				LaPaperWidth.setVisible(false);
				ChPaperUnit.setVisible(false);
				LaPaperUnit.setVisible(false);
				ChPaperSize.setVisible(false);
				LaPaperSize.setVisible(false);
				ChMedia.setVisible(false);
				LaMedia.setVisible(false);
				ChInk.setVisible(false);
				LaInk.setVisible(false);
				ChDpi.setVisible(false);
				LaPrinterDpiUnit.setVisible(false);
				LaPrinterDpi.setVisible(false);
				LaMaxPaperValue.setVisible(false);
				LaMaxPaper.setVisible(false);
				ChPrinterName.setVisible(false);
				BuMake.setVisible(false);
				BuList.setVisible(false);

				ChColorRender.setVisible(false);
				LaColorRender.setVisible(false);
				
				// These controls are re-enabled because the render file choice and its edit
				// buttons are what this mode keeps in use.
				ChColorRenderFile.setEnabled(true);
				BuColorEdit.setEnabled(true);
				BuColorEditNew.setEnabled(true);
				// Container.add moves a component that is already a child instead of adding it
				// twice, so repeated shows in screen mode do not duplicate these buttons. In this
				// method they are added only in screen mode.
				add(BuColorEditDel);
				add(BuInitDSMagic);
				LaPrinterName.setText("ファイルメンテナンス");
				DropFolderTitle.setText("管理ツール");
			}

			CbLayoutPrintOff.setState(true);
			ChPaperUnit.select(0);
			CbPreview.setState(true);
			ChScaling.select(0);
			// The scale value goes back to 100 with an empty entry field and bScaleMode off.
			fPrintScale = 100.0F;
			bScaleMode = false;
			EdScale.setText("");


			CbErrorDiffusion.setState(true);
			CbScreenType.setState(false);
			ChScreenType.select(0);
			// Disabled to match its checkbox, which was cleared just above.
			ChScreenType.setEnabled(false);
			ChPrintQuality.select(0);
			
			CbMirrorPrint.setState(false);
			
			CbOverPrint.setState(false);

			CbFrameLine.setState(false);
			CbFrameMark.setState(false);

			
			// The copy field is emptied while iCopyNum is reset to 1, so an empty field stands for
			// one copy. The nesting field and iNestingTime follow the same pattern.
			EdCopyNum.setText("");
			
			EdNestingTime.setText("");

			// Keep this text and iEdLineNum equal; both are reset to 150 on every show.
			EdLineNum.setText("150");


			// ChPrintMode must hold at least three items, or this select throws
			// IllegalArgumentException.
			ChPrintMode.select(2);
			CbCropMark.setState(false);
			CbLeftCuttingData.setState(false);
			// Choice.select throws IllegalArgumentException for an index out of range, so
			// Def.RotateVector must hold at least one entry by the first show. ChPaperUnit and
			// ChScaling likewise need at least one item.
			ChRotate.select(0);

			CbNesting.setState(false);

			ChSmoothing.select(0);
			ChErrorDiffusion.select(0);
			ChOPIPrint.select(0);

			iCopyNum = 1;
			iNestingTime = 1;
			iEdLineNum = 150;

			DropLabelClass.initParam();

			reloadCadFileList();
			printComponent();
			
			CbOneBitTiff.setState(false);

			CbTOne.setState(false);
			CbTKPrint.setState(true);

			CbUseCyanPlate.setState(true);
			CbUseMagentaPlate.setState(true);
			CbUseYellowPlate.setState(true);
			CbUseBlackPlate.setState(true);

			CbTrimming.setState(false);
			setUpdateDisplay();


			// The frame is shown before any layout because getInsets() reports the real border
			// sizes only once the native peer exists. Laid out while still hidden, every position
			// below would ignore the title bar and borders.
			super.setVisible(true);


			Dimension	dim;

			Insets		ins = getInsets();

			int	iMargin = 10;
			int	iLabelMargin = 7;

			int	iLabelSize = 20;
			int	iLabelWidth = 200;
			int	iObjectSize = 20;

			int	iPosX, iPosY;

			iPosX = iMargin*2 + ins.left;
			iPosY = iMargin + ins.top;
			
			// In screen mode the title is placed later, at the top left.
			if	(!EfreetInit.getIsScreen())
			{
				DropFolderTitle.reshape(iPosX, iPosY, iLabelWidth, iLabelSize);
			}
			// From here on, 130 is the width for the layout-print checkboxes.
			iLabelWidth = 130;

			iPosX = iPosX + iMargin*2;
			iPosY = iPosY + iObjectSize + iLabelMargin;	
			CbLayoutPrintOff.reshape(iPosX, iPosY,	iLabelWidth, iObjectSize);
			CbLayoutPrintOn.reshape((iPosX + iLabelWidth + iMargin*4), iPosY, iLabelWidth, iObjectSize);

			dim = dimLogoImage;
			// The logo is right-aligned using iSizeX, not the actual frame width. With iSizeX 800,
			// a logo 100 wide and a right inset of 4, X = 800 - 100 - 10 - 5 - 4 = 681.
			// dimLogoImage must be set before the first show.
			iPosX = iSizeX - dim.width - iMargin - 5 - ins.right;
			iPosY = 5 + ins.top;
			LogoImage.reshape(iPosX, iPosY, dim.width, dim.height);

			iPosY = iPosY + dim.height + 6;

			dim = new Dimension(50, 20);


			// The paper unit row is placed relative to the logo's left edge: the label starts 70
			// pixels left of it and the choice 20 pixels left of it. Moving the logo moves both.
			LaPaperUnit.reshape((iPosX-iMargin*2-dim.width), iPosY, dim.width, dim.height);
			ChPaperUnit.reshape((iPosX-iMargin*2), iPosY, 125, 20);



			int	iLeftWidth = 100;
			int	iLeftX = iMargin + 5 + ins.left;

			// printer rows start below the paper unit choice
			iPosY = iPosY + iObjectSize + iMargin - 2;

			iPosX = iLeftX;
			// In screen mode this label is placed later, below the render file row.
			if	(!EfreetInit.getIsScreen())
			{
				LaPrinterName.reshape(iPosX, iPosY, 95, iObjectSize);
			}
			iPosX += 95 + 5;
			dim = new Dimension(190, iObjectSize);				
			ChPrinterName.reshape(iPosX, iPosY, dim.width, dim.height);

			iPosX += dim.width + (iMargin *2 +5);
			dim = new Dimension(55, iObjectSize);
			LaPrinterDpi.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width + 5;

			dim = new Dimension(90, iObjectSize);
			ChDpi.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width + 3;
			LaPrinterDpiUnit.reshape(iPosX, iPosY, 28, iObjectSize);


			// Each printer row steps down iObjectSize + 4, which is 24 pixels.
			iPosY += iObjectSize + 4;
			iPosX = iLeftX;
			dim = new Dimension(95, iObjectSize);
			LaMaxPaper.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width + iMargin/2;



			dim = new Dimension(250, iObjectSize);
			LaMaxPaperValue.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width + iMargin;

			dim = new Dimension(80, iObjectSize);
			LaCopyNum.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width + iMargin/2;	

			dim = new Dimension(30, iObjectSize);
			EdCopyNum.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width + iMargin - 6;	

			dim = new Dimension(20, iObjectSize);
			LaCopyNum2.reshape(iPosX, iPosY, dim.width, dim.height);


			iPosY += iObjectSize + 4;
			iPosX = iLeftX;
			dim = new Dimension(95, iObjectSize);
			LaInk.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width + iMargin/2;

			dim = new Dimension(250, iObjectSize);
			ChInk.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width + iMargin;

			dim = new Dimension(80, iObjectSize);				
			LaPaperTray.reshape(iPosX, iPosY, dim.width, dim.height);
			// LaPaperTray and LaPrintMode share one cell, and ChPaperTray and ChPrintMode share
			// the next. Showing both controls of a pair makes them overlap.
			LaPrintMode.reshape(iPosX-2, iPosY, dim.width - 5, dim.height);
			iPosX += dim.width;

			

			dim = new Dimension(90, iObjectSize);				
			ChPaperTray.reshape(iPosX, iPosY, dim.width, dim.height);
			ChPrintMode.reshape(iPosX - 7, iPosY, dim.width + 20, dim.height);

			iPosY += iObjectSize + 4;
			iPosX = iLeftX;
			dim = new Dimension(95, iObjectSize);
			LaMedia.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width + iMargin/2;

			dim = new Dimension(250, iObjectSize);
			ChMedia.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width + iMargin;
			// CbNoEdge and CbLeftCuttingData start at the same point and overlap if both are
			// visible.
			CbNoEdge.reshape(iPosX, iPosY, 100, dim.height);
			CbLeftCuttingData.reshape(iPosX, iPosY, 170, dim.height);

			iPosY += iObjectSize  + 5;
			int LableOriginX, LableOriginY;
			iPosX = iLeftX;
			LableOriginX = iPosX;
			LableOriginY = iPosY;
			dim = new Dimension(95, iObjectSize);

			LaPaperGroupType.reshape(iPosX, LableOriginY,	dim.width, dim.height);
			LableOriginX += dim.width + iMargin/2;
			dim = new Dimension(70, iObjectSize);
			RaRolePaper.reshape(LableOriginX, LableOriginY, dim.width, dim.height);

			LableOriginX += dim.width + iMargin/2;
			dim = new Dimension(180, iObjectSize);
			RaCutPaper.reshape(LableOriginX, LableOriginY, dim.width, dim.height);
			
			LableOriginX += dim.width + iMargin/2;
			dim = new Dimension(150, iObjectSize);
			CbCropMark.reshape(LableOriginX, LableOriginY, dim.width, dim.height);
			

			iPosY += iObjectSize  + 5;
			iPosX = iLeftX;
			LableOriginX = iPosX;
			LableOriginY = iPosY;
			dim = new Dimension(95, iObjectSize);
			LaPrintDirection.reshape(LableOriginX, LableOriginY, dim.width, dim.height);

			LableOriginX += dim.width + iMargin/2;
			dim = new Dimension(70, iObjectSize);
			// This label is 160 pixels wide and covers both direction radio buttons on the same
			// row, so it overlaps them if it is shown with them.
			LaPrintDirection2.reshape(LableOriginX, LableOriginY, dim.width*2+20, dim.height);
			RaUniDirection.reshape(LableOriginX, LableOriginY, dim.width, dim.height);

			LableOriginX += dim.width + iMargin/2;
			dim = new Dimension(70, iObjectSize);
			RaBiDirection.reshape(LableOriginX, LableOriginY, dim.width, dim.height);

			LableOriginX += dim.width + iMargin*4 + 5;
			dim = new Dimension(130, iObjectSize);
			LaToneReproduction.reshape(LableOriginX, LableOriginY, dim.width, dim.height);

			LableOriginX += dim.width + iMargin/2;
			dim = new Dimension(35, iObjectSize);
			RaToneFour.reshape(LableOriginX, LableOriginY, dim.width, dim.height);

			LableOriginX += dim.width + iMargin/2;
			RaToneTwo.reshape(LableOriginX, LableOriginY, dim.width, dim.height);


			iPosY += iObjectSize + 15;
			// Saved so the scaling column on the right starts level with the paper size row.
			int iPaperSizeY = iPosY;
			iPosX = iLeftX - 4;
			dim = new Dimension(90, iLabelSize);
			LaPaperSize.reshape(iPosX, iPosY, dim.width, dim.height);

			dim = new Dimension(200, iObjectSize);
			ChPaperSize.reshape(iPosX + 90 + iMargin/2, iPosY, dim.width, dim.height);

			iPosY += iObjectSize + 2;
			dim = new Dimension(90, iObjectSize);
			LaRealPaperSize.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width+1;
			dim = new Dimension(19, iObjectSize);
			LaPaperWidth2.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width;
			dim = new Dimension(65, iObjectSize);
			EdPaperWidth2.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width;
			dim = new Dimension(38, iObjectSize);
			LaPaperWidthUnit2.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width+2;
			dim = new Dimension(30, iObjectSize);
			LaPaperHeight2.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width;
			dim = new Dimension(65, iObjectSize);
			EdPaperHeight2.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width;
			dim = new Dimension(38, iObjectSize);
			LaPaperHeightUnit2.reshape(iPosX, iPosY, dim.width, dim.height);

			iPosY += iObjectSize + 2;
			iPosX = iLeftX - 4;
			dim = new Dimension(90, iObjectSize);
			LaPrintableSize.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width+1;
			dim = new Dimension(19, iObjectSize);
			LaPaperWidth.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width;
			dim = new Dimension(65, iObjectSize);
			EdPaperWidth.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width;
			dim = new Dimension(38, iObjectSize);
			LaPaperWidthUnit.reshape(iPosX, iPosY, dim.width, dim.height);

			iPosX += dim.width+2;
			dim = new Dimension(30, iObjectSize);
			LaPaperHeight.reshape(iPosX, iPosY, dim.width, dim.height);

			iPosX += dim.width;
			dim = new Dimension(65,	iObjectSize);
			EdPaperHeight.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width;
			dim = new Dimension(38, iObjectSize);
			LaPaperHeightUnit.reshape(iPosX, iPosY, dim.width, dim.height);


			int iFrameX = iLeftX - 10;
			int iAllWidth = 360;
			// Worked: with a left inset of 4, iLeftX is 19 and iFrameX is 9, so the scaling column
			// starts at 9 + 360 + 5 + 4 = 378, then 380 after the next step.
			iPosX = iFrameX + iAllWidth + 5 + ins.left;
			iPosY = iPaperSizeY;

			iLabelWidth = 85;
			iPosX += 2;
			dim = new Dimension(iLabelWidth, iLabelSize);
			LaScaling.reshape(iPosX, iPosY, dim.width, dim.height);

			iPosY += iLabelSize + 2;
			iPosX += 20;
			dim = new Dimension(iLeftWidth+40, iObjectSize);
			ChScaling.reshape(iPosX, iPosY, dim.width, dim.height);

			iPosY += iObjectSize + 2;
			iPosX = iFrameX + iAllWidth + 5 + iMargin*2 + ins.left;
			iLabelWidth = 60;
			dim = new Dimension(iLabelWidth, iLabelSize);
			LaScale.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width;

			dim = new Dimension(70, iObjectSize);
			EdScale.reshape(iPosX, iPosY, dim.width, dim.height);
			
			iPosX += dim.width;
			LaScaleUnit.reshape(iPosX, iPosY, 30, iObjectSize);


			iPosY += iObjectSize + 9;
			// The three option columns (error diffusion and screen type, print quality, trimming)
			// all start from this top.
			int		iOptionTop = iPosY;
			int		iPreviewWidth = 160;

			CbErrorDiffusion.reshape(iLeftX-4, iPosY, iPreviewWidth, iLabelSize);
			iPosY += iLabelSize + 1;
			ChErrorDiffusion.reshape(iLeftX-4, iPosY, iPreviewWidth, iLabelSize);
			iPosY += iLabelSize + 2;
			CbScreenType.reshape(iLeftX-4, iPosY, iPreviewWidth+15, iLabelSize);
			iPosY += iLabelSize + 1;
			ChScreenType.reshape(iLeftX-4, iPosY, iPreviewWidth, iLabelSize);
			CbOverPrint.reshape(iLeftX, iPosY + 1 + iLabelSize,  iPreviewWidth, iLabelSize);

			iLeftWidth = 70;
			int		LabelX = iLeftX + 175;
			iPosY = iOptionTop;
			LaPrintQuality.reshape(LabelX, iPosY, iLeftWidth, iLabelSize);
			iPosY += iLabelSize + 1;
			LaSmoothing.reshape(LabelX, iPosY, iLeftWidth, iLabelSize);
			iPosY += iLabelSize + 2;
			LaOPIPrint.reshape(LabelX, iPosY, iLeftWidth, iLabelSize);
			iPosY += iLabelSize + 1;
			CbNesting.reshape(LabelX, iPosY, iLeftWidth+60, iLabelSize);
			LaNestingTime.reshape(LabelX, iPosY + iLabelSize + 1, iLeftWidth+100, iLabelSize);

			int		ChoiceX = LabelX + iLeftWidth + 10;
			int		ChoiceWidth = 130;
			iPosY = iOptionTop;
			ChPrintQuality.reshape(ChoiceX, iPosY, ChoiceWidth, iLabelSize);
			iPosY += iLabelSize + 1;
			ChSmoothing.reshape(ChoiceX, iPosY, ChoiceWidth, iLabelSize);
			iPosY += iLabelSize + 2;
			ChOPIPrint.reshape(ChoiceX, iPosY, ChoiceWidth, iLabelSize);
			// Skips two rows so the nesting field lines up with LaNestingTime, which sits one row
			// under CbNesting.
			iPosY += (iLabelSize + 1) * 2;
			EdNestingTime.reshape(ChoiceX + 100, iPosY, 40, iLabelSize);

			LaNestingTime2.reshape(ChoiceX + 140, iPosY, 20, iLabelSize);

			// The trimming column starts 10 pixels right of the quality choices.
			int		iTrimX = ChoiceX + ChoiceWidth + 10;
			iPosY = iOptionTop;
			CbTrimming.reshape(iTrimX, iPosY, 110, iLabelSize);

			iPosY += iLabelSize + 1;
			iPosX = iTrimX;
			LaTrimOrigin.reshape(iPosX, iPosY, 40, iLabelSize);
			iPosX += 40;
			EdTrimX.reshape(iPosX, iPosY, 45, iLabelSize);
			iPosX += 45;
			LaTrimOffset.reshape(iPosX, iPosY, 10, iLabelSize);
			EdTrimY.reshape(iPosX + 10, iPosY, 45, iLabelSize);

			iPosY += iLabelSize + 1;
			iPosX = iTrimX + 10;
			LaTrimWidth.reshape(iPosX, iPosY, 40, iLabelSize);
			iPosX += 40;
			EdTrimWidth.reshape(iPosX, iPosY, 45, iLabelSize);
			LaTrimXUnit.reshape(iPosX + 45, iPosY, 35, iLabelSize);
		
			iPosY += iLabelSize + 1;
			iPosX = iTrimX + 10;
			LaTrimHeight.reshape(iPosX, iPosY, 40, iLabelSize);
			iPosX += 40;
			EdTrimHeight.reshape(iPosX, iPosY, 45, iLabelSize);
			LaTrimYUnit.reshape(iPosX + 45, iPosY, 35, iLabelSize);
			

			// The color render row sits 21 + 20 + 10 = 51 pixels below the last trimming row.
			int		LabelY = iPosY + (iLabelSize + 1) + iLabelSize + iLabelSize/2;

			iPosX = iLeftX;

			dim = new Dimension(75, iObjectSize);
			LaColorRender.reshape(iPosX, LabelY, dim.width, dim.height);
			iPosX += dim.width + 5;
			dim = new Dimension(130, iObjectSize);
			ChColorRender.reshape(iPosX, LabelY, dim.width, dim.height);

			// Screen mode stacks the title, the render file label, and the file choice with its
			// three buttons down the left side. BuEnd is right-aligned from size().width, the
			// actual frame width.
			if	(EfreetInit.getIsScreen())
			{
				int		iTC = 5 + ins.top;
				int		iLeft3 = iLeftX + ins.left;
				iLabelWidth = 95;
				dim = new Dimension(iLabelWidth, iLabelSize);
				DropFolderTitle.reshape(iLeft3, iTC, dim.width, dim.height);	

				iTC += iObjectSize+5;
				LaColorRenderFile.reshape(iLeft3, iTC, dim.width, dim.height);

				iTC += iObjectSize+5;

				iLeft3 = iLeftX + ins.left + 30;
				dim = new Dimension(200, iObjectSize);							
				ChColorRenderFile.reshape(iLeft3, iTC, dim.width, dim.height);
				iLeft3 += dim.width + 5;
				dim = new Dimension(75, iObjectSize);	
				BuColorEditNew.reshape(iLeft3, iTC, dim.width, dim.height);
				iLeft3 += dim.width + 5;
				BuColorEdit.reshape(iLeft3, iTC, dim.width, dim.height);
				iLeft3 += dim.width + 5;
				BuColorEditDel.reshape(iLeft3, iTC, dim.width, dim.height);

				iTC += iObjectSize + 10;

				iLeft3 = iLeftX + ins.left;
				LaPrinterName.reshape(iLeft3, iTC, iLabelWidth + 25, iObjectSize);

				// LabelY moves here, so in screen mode the hidden rows below are computed from
				// this new position.
				LabelY = iTC + iObjectSize + 5;

				// dim still holds the 75-pixel button size, so BuInitDSMagic sits 80 pixels right
				// of the left column.
				BuInitDSMagic.reshape(iLeft3 + dim.width + 5, LabelY, dim.width, dim.height);

				iLeft3 = size().width - dim.width - ins.left - 10;
				BuEnd.reshape(iLeft3, LabelY, dim.width, dim.height);

			}
			else
			{
				// Outside screen mode the file label, file choice and the two edit buttons follow
				// the color render choice on the same row, starting 20 pixels after it.
				int		iLeft3 = iPosX + dim.width + 20;

				LaColorRenderFile.reshape(iLeft3, LabelY, 95, iLabelSize);

				iLeft3 += 95 + 5;
				ChColorRenderFile.reshape(iLeft3, LabelY, 140, iObjectSize);
				iLeft3 += 140 + 5;

				BuColorEditNew.reshape(iLeft3, LabelY, 30, iObjectSize);
				iLeft3 += 35;
				BuColorEdit.reshape(iLeft3, LabelY, 30, iObjectSize);
			}

			int	iImageWidth = 115;
			int iMarkFrameWidth = 125;
			int iRotateWidth = 105;
			int iNegaWidth = 105;

			LabelX = iLeftX;
			int		ButtonY3 = LabelY + iObjectSize + 11;
			CbFrameLine.reshape(LabelX, ButtonY3, iImageWidth, iObjectSize);
			LabelX = LabelX + iImageWidth +10;
			
			CbFrameMark.reshape(LabelX, ButtonY3, iMarkFrameWidth, iObjectSize);
			LabelX = LabelX + iMarkFrameWidth +10;
			
			CbMirrorPrint.reshape(LabelX, ButtonY3, iNegaWidth, iObjectSize);
			LabelX = LabelX + iNegaWidth +10;

			ChRotate.reshape(LabelX, ButtonY3, iRotateWidth, iObjectSize);

			ButtonY3 += iObjectSize + 10;
			// Remembered so the right-hand column starts on the same row as the paste options.
			int		iPasteY = ButtonY3;

			LabelX = iLeftX;
			int	iCheckBoxWidth2 = 130;
				
			CbTextPaste.reshape(LabelX, ButtonY3, iCheckBoxWidth2, iObjectSize);
			LabelX += iCheckBoxWidth2 + iMargin;

			int	iCheckBoxWidth3 = 35;
			CbTextUp.reshape(LabelX, ButtonY3, iCheckBoxWidth3, iObjectSize);
			LabelX += iCheckBoxWidth3 + iMargin;

			CbTextDown.reshape(LabelX, ButtonY3, iCheckBoxWidth3, iObjectSize);

			ButtonY3 += iObjectSize + 2;
			LabelX = iLeftX + 10;
			CbTextDate.reshape(LabelX, ButtonY3, 45, iObjectSize);
			
			CbTextTime.reshape(LabelX + 50, ButtonY3, 45, iObjectSize);

			CbTextDocName.reshape(LabelX + 110, ButtonY3, 110, iObjectSize);

			ButtonY3 += iObjectSize + 2;
			EdPasteStr.reshape(LabelX-5, ButtonY3, 220, iObjectSize);

			ButtonY3 += iObjectSize + 2;
			CbDocument.reshape(LabelX, ButtonY3, 130, iObjectSize);

			LabelX += 130+ iMargin;
			iCheckBoxWidth2 = 35;
			CbDocUp.reshape(LabelX, ButtonY3, iCheckBoxWidth2, iObjectSize);
			LabelX += iCheckBoxWidth2 + iMargin;

			CbDocDown.reshape(LabelX, ButtonY3, iCheckBoxWidth2, iObjectSize);


			LabelX = iLeftX + 5;
			ButtonY3 += iObjectSize + 2;
			LaPasteDocName2.reshape(LabelX , ButtonY3, 170, iLabelSize);
			BuPasteDocName.reshape(LabelX + 170 + 2 , ButtonY3, 50, iObjectSize);

			

			int		iRightX = iLeftX + 245;
			LabelX = iRightX;
			ButtonY3 = iPasteY;
			CbOneBitTiff.reshape(LabelX, ButtonY3, 150, iObjectSize );
			LabelX += 150 + iMargin/2;
			int	iCheckBoxWidth = 40;
			LaLineNum.reshape(LabelX, ButtonY3, iCheckBoxWidth, iObjectSize);
			LabelX += iCheckBoxWidth + iMargin/2;
			EdLineNum.reshape(LabelX, ButtonY3, iCheckBoxWidth, iObjectSize);

			LabelX = iRightX;
			ButtonY3 += iObjectSize + 2;

			iCheckBoxWidth = 80;
			
			LaMiddleResolution.reshape(LabelX, ButtonY3, iCheckBoxWidth, iObjectSize);
			LabelX += iCheckBoxWidth + iMargin/2;
			LaSmoothLevel.reshape(LabelX, ButtonY3, iCheckBoxWidth, iObjectSize);
			LaJobType.reshape(LabelX + iCheckBoxWidth + iMargin/2, ButtonY3, 125, iObjectSize);

			LabelX = iRightX;
			ButtonY3 += iObjectSize + 2;
			ChMiddleResolution.reshape(LabelX, ButtonY3, iCheckBoxWidth, iObjectSize);
			LabelX += iCheckBoxWidth + iMargin/2;
			ChSmoothLevel.reshape(LabelX, ButtonY3, iCheckBoxWidth, iObjectSize);
			ChJobType.reshape(LabelX + iCheckBoxWidth + iMargin/2, ButtonY3, 125, iObjectSize);

			LabelX = iRightX + 10;
			ButtonY3 += iObjectSize + 2;
			CbTOne.reshape(LabelX, ButtonY3, 100, iObjectSize);
			CbTKPrint.reshape(LabelX + 100 + 2, ButtonY3, 100, iObjectSize);

			LabelX = iRightX + 10;
			ButtonY3 += iObjectSize + 2;
			LaUsePlate.reshape(LabelX, ButtonY3, 80, iObjectSize);
			LabelX += 80 + 5;
			iCheckBoxWidth = 40;
			CbUseCyanPlate.reshape(LabelX, ButtonY3, iCheckBoxWidth, iObjectSize);
			LabelX += iCheckBoxWidth + 2;
			CbUseMagentaPlate.reshape(LabelX, ButtonY3, iCheckBoxWidth, iObjectSize);
			LabelX += iCheckBoxWidth + 2;
			CbUseYellowPlate.reshape(LabelX, ButtonY3, iCheckBoxWidth, iObjectSize);
			CbUseBlackPlate.reshape(LabelX + iCheckBoxWidth + 2, ButtonY3, iCheckBoxWidth, iObjectSize);


			ButtonY3 += iObjectSize + 10;
			// The three main buttons share the width minus 80. With iSizeX 800 each is 240 wide,
			// separated by gaps of 10 and 29.
			int	iButtonX = (iSizeX-80)/3;
			LabelX = iLeftX;
			BuList.reshape(LabelX, ButtonY3, iButtonX, 20);
			LabelX += iButtonX + 10;
			BuMake.reshape(LabelX, ButtonY3, iButtonX, 20);
			LabelX += iButtonX + 29;
			if	(!EfreetInit.getIsScreen())
			{
				// In screen mode BuEnd was already placed, right-aligned on the file maintenance
				// row.
				BuEnd.reshape(LabelX, ButtonY3, iButtonX, 20);
			}

			// Read here, after the frame is showing, for the same reason; before the show the
			// insets are zero.
			WindowInsets = getInsets();
		}
		else
			  super.setVisible(false);
	}
}
