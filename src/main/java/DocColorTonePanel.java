/*
 * Edits a grid of float color-tone values, one text field per entry, held in a DocColorRenderClass
 * render object. show binds that object, saves its current tones as the undo baseline, loads them
 * into the fields, then rebuilds the off-screen buffer and makes the panel visible. Keystrokes
 * mark a field as pending in changeField. The edit is committed through action when the user types
 * elsewhere, presses Enter, moves the mouse onto another component, or the panel is hidden. action
 * parses the text, stores it in the render object and rewrites the field. update draws bands,
 * arrows and frames into the buffer and places every child at fixed pixel positions.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

public class DocColorTonePanel extends Panel
{
	/**
	 * Supplies the fonts, colors and box-drawing helper used by the constructor and update.
	 */
	DefineClass Def;
	/**
	 * Supplies the input, output and field counts, read once in the constructor.
	 */
	DefineDocColorClass	DefColor;

	Event	eActionEditBox = null;
	
	/**
	 * Text field that got the latest key press and has not been committed yet; null when no edit
	 * is pending.
	 */
	TextField	changeField = null;
	/**
	 * Component first seen under the mouse after an edit began; a move onto a different component
	 * triggers the commit.
	 */
	Object		eventTarget = null;

	int InputColor;
	int OutputColor;
	int ColorNumber;
	String InputColorName[];
	String OutputColorName[];

	/**
	 * Last successfully parsed field value, shared by updateUndo and action.
	 */
	float fTmpValue;

	/**
	 * Off-screen buffer rebuilt by validate at the panel's size; update draws into it and then
	 * copies it to the screen.
	 */
	private Image 		offImg = null;
	private Graphics 	offG;

	/**
	 * Render object bound by show; every tone read and write goes through it, so show must run
	 * before action, updateUndo or setUpdateDisplay.
	 */
	private DocColorRenderClass	DocColor;

	private LayoutClass	LC;
	/**
	 * Owning dialog, used for the modal-state check and for parse-error messages.
	 */
	DocColorEditBox DocEditBox;

	Label LaColorTone;
	Label LaInput;
	Label LaOutput;
	Label	LaInputColor[];
	Label	LaOutputColor[];
	TextField	EdColorTone[];

	Button BuUndo;
	Button BuFactory;

	/**
	 * Parses every field and makes each valid value both the current tone and the undo baseline; a
	 * field that fails to parse gets the stored tone's text back and its tone stays unchanged.
	 */
	public void updateUndo()
	{
		NumberValue		numberValue;
		boolean			undoFlg;
		float			tmpVal;
		floatConvert	fltCon;
		String			strData;

		fltCon = new floatConvert();

		for (int i = 0; i < ColorNumber; i++) {
			numberValue = new NumberValue();
			undoFlg = false;
			strData = EdColorTone[i].getText();
			tmpVal = numberValue.floatValue(strData);
			if (numberValue.noError()) {
				fTmpValue = tmpVal;
			} else {
				System.out.println("NumberFormatException "+
									"DocColorTonePanel updateUndo");
				undoFlg = true;
			}
			if (!undoFlg) {
				DocColor.setColorTone(i, fTmpValue);
				DocColor.setColorToneBak(i, fTmpValue);
			} else {
				EdColorTone[i].setText(fltCon.toString(DocColor.getColorTone(i)));
			}
		}

	}

	/**
	 * Builds the headings, the two buttons, one label per input and per output name taken from
	 * DefineNameClass, and ColorNumber text fields. Positions are not set here; update assigns
	 * them.
	 */
	public DocColorTonePanel(DocColorEditBox parentDlg, int w, int h, DefineClass DefClass, DefineDocColorClass Color)
	{
		Def = DefClass;
		DefColor = Color;
		DocEditBox = parentDlg;
		setFont(new Font(	Def.DefFont.sFontName,
							Def.DefFont.iFontStyle,
							Def.DefFont.iFontSize));
		setBackground(Def.DefFont.BackGround);
		setForeground(Def.DefFont.ForeGround);
		// Null layout: every child is placed by the reshape calls inside update, not by a layout
		// manager.
		setLayout(null);

		setSize(w, h);

		LaColorTone = new Label("\u8272\u8abf\u8abf\u6574", Label.CENTER);
		LaColorTone.setFont(new Font(Def.DefFont.sFontName,
									 Def.DefFont.iFontStyle,
									 Def.DefFont.iFontSize+4));
		add(LaColorTone);

		LaInput = new Label("\u5165\u529b", Label.CENTER);
		LaInput.setFont(new Font(	Def.DefFont.sFontName,
									Def.DefFont.iFontStyle,
									Def.DefFont.iFontSize+2));
		add(LaInput);

		LaOutput = new Label("\u51fa\u529b", Label.CENTER);
		LaOutput.setFont(new Font(	Def.DefFont.sFontName,
									Def.DefFont.iFontStyle,
									Def.DefFont.iFontSize+2));
		add(LaOutput);

		BuUndo = new Button("\u524d\u306e\u72b6\u614b\u306b\u623b\u3059");
		add(BuUndo);

		BuFactory = new Button("\u521d\u671f\u5024\u306b\u623b\u3059");
		add(BuFactory);

		InputColor = DefColor.InputColor;
		InputColorName = new String[InputColor];
		for (int i = 0; i < InputColor; i++) {
			InputColorName[i] = DefineNameClass.InputColorName[i];
		}
		OutputColor = DefColor.OutputColor;
		OutputColorName = new String[OutputColor];
		for (int i = 0; i < OutputColor; i++) {
			OutputColorName[i] = DefineNameClass.OutputColorName[i];
		}
		ColorNumber = DefColor.ColorNumber;

		LaInputColor = new Label[InputColor];
		LaOutputColor = new Label[OutputColor];
		EdColorTone = new TextField[DefColor.ColorNumber];

		for (int i = 0; i < InputColor; i++) {
			LaInputColor[i] = new Label(DefineNameClass.InputColorName[i], Label.CENTER);
			add(LaInputColor[i]);
		}

		for (int i = 0; i < OutputColor; i++) {
			LaOutputColor[i] = new Label(	DefineNameClass.OutputColorName[i], Label.CENTER);
			add(LaOutputColor[i]);
		}

		// Fields show 0 until show loads the stored tones.
		for (int i = 0; i < ColorNumber; i++) {
			EdColorTone[i] = new TextField(				""+0);
			add(EdColorTone[i]);
			EdColorTone[i].setBackground(Def.DefFont.ChBack);
			EdColorTone[i].setForeground(Def.DefFont.BuFore);
		}

		BuUndo.setBackground(Def.DefFont.BuBack);
		BuUndo.setForeground(Def.DefFont.BuFore);

		BuFactory.setBackground(Def.DefFont.BuBack);
		BuFactory.setForeground(Def.DefFont.BuFore);
	}

	/**
	 * Routes system repaints through update, so both paths draw via the off-screen buffer.
	 */
	public void paint(Graphics g)
	{
		update(g);
	}

	public void setVisible(boolean b)
	{
		if (b == false) {
			// commit a pending edit before hiding
			if (changeField != null) {
				// The event goes to the field and passes up to this panel, where action parses and
				// stores the pending value.
				eActionEditBox = new Event(changeField,
										   Event.ACTION_EVENT,
										   this);
				((Component)eActionEditBox.target).postEvent(eActionEditBox);
			}
			// Frees the buffer's resources while hidden; validate recreates it before the next
			// showing.
			if (offImg != null) {
				offImg.flush();
			}
		}
		super.setVisible(b);
	}

	/**
	 * Rewrites every field from the stored tones and discards any unsaved text; action calls it
	 * after undo and after factory reset.
	 */
	public void setUpdateDisplay()
	{
		floatConvert	fltCon;

		fltCon = new floatConvert();

		for (int i = 0; i < ColorNumber; i++) {
			EdColorTone[i].setText(fltCon.toString(DocColor.getColorTone(i)));
		}
	}

	/**
	 * Disposes the old graphics and flushes the old image before making a buffer that matches the
	 * current size, so update always fills the whole panel.
	 */
	public void validate()
	{
		if (offG != null) {
			offG.dispose();
		}
		if (offImg != null) {
			offImg.flush();
		}
		offImg = createImage(getSize().width, getSize().height);
		offG = offImg.getGraphics();
		super.validate();
	}

	/**
	 * Rebuilds the whole frame on every repaint and repositions every child at fixed pixel
	 * coordinates; only the background fill follows the panel size. Relies on offG having been
	 * created by validate.
	 */
	public void update(Graphics g)
	{
		int x_pos = 0;
		int y_pos = 0;
		int x_width = 0;
		int y_width = 0;

		offG.setColor(Def.DefFont.BackGround);
		offG.fillRect(0, 0, getSize().width, getSize().height);

		Def.CommFunc.drawDarkLightBox(offG, 10, 20, 420, 235);

		x_pos = 10 + 10;
		y_pos = 20 + 10;

		x_pos = 20;
		y_pos = 10;
		x_width = 60 + 40;
		y_width = 20;
		LaColorTone.reshape(x_pos, y_pos, x_width, y_width);

		x_pos += 5;
		y_pos += 20;
		int x_sta_pos = x_pos;
		x_width = 40;
		// Centers the input heading over four 40-wide columns and three 20-wide gaps: 25 + 60 +
		// (160 + 60) / 2 = 195.
		x_sta_pos += 40 + 20 + ((40 * 4) + (20 * 3)) / 2;
		LaInput.reshape(x_sta_pos, y_pos, x_width, y_width);

		y_pos += 10+20;
		x_width = 60;
		LaOutput.reshape(x_pos, y_pos+5, x_width, y_width);

		// Input labels step right by 80 pixels each; starting from x 25 they land at 105, 185, 265
		// and 345.
		for (int i = 0; i < InputColor; i++) {
			x_pos += 20 + x_width;
			LaInputColor[i].reshape(x_pos, y_pos, x_width, y_width);
		}
		// Bands start at x 100, y 95 and span 315 pixels, covering all four field columns; each
		// following band is 40 pixels lower.
		x_pos = 25 + 60 + 20;
		x_pos -= 5;
		y_pos += 20+20;
		y_pos -= 5;
		x_width = ((20 + 60) * 3) + 60 + 15;

		// colored row bands with an arrow pointing at each output label
		offG.setColor(new Color(160,255,255));
		offG.fillRect(x_pos, y_pos, x_width, 20+10);
		// Each triangle points left from the band's left edge to x 75, halfway down the 30-pixel
		// band, toward the output label in that row.
		int[] polyX = new int[3];
		int[] polyY = new int[3];
		polyX[0] = x_pos;
		polyY[0] = y_pos;
		polyX[1] = 25 + 60 - 10;
		polyY[1] = 5 + (20/2) + y_pos;
		polyX[2] = x_pos;
		polyY[2] = 10 + 20 + y_pos;
		offG.fillPolygon(polyX, polyY, 3);

		offG.setColor(new Color(255,160,255));
		y_pos += 20+20;
		offG.fillRect(x_pos, y_pos, x_width, 20+10);
		polyX[0] = x_pos;
		polyY[0] = y_pos;
		polyX[1] = 25 + 60 - 10;
		polyY[1] = 5 + (20/2) + y_pos;
		polyX[2] = x_pos;
		polyY[2] = 10 + 20 + y_pos;
		offG.fillPolygon(polyX, polyY, 3);

		offG.setColor(new Color(255,255,160));
		y_pos += 20+20;
		offG.fillRect(x_pos, y_pos, x_width, 20+10);
		polyX[0] = x_pos;
		polyY[0] = y_pos;
		polyX[1] = 25 + 60 - 10;
		polyY[1] = 5 + (20/2) + y_pos;
		polyX[2] = x_pos;
		polyY[2] = 10 + 20 + y_pos;
		offG.fillPolygon(polyX, polyY, 3);

		offG.setColor(new Color(160,160,160));
		y_pos += 20+20;
		offG.fillRect(x_pos, y_pos, x_width, 20+10);
		polyX[0] = x_pos;
		polyY[0] = y_pos;
		polyX[1] = 25 + 60 - 10;
		polyY[1] = 5 + (20/2) + y_pos;
		polyX[2] = x_pos;
		polyY[2] = 10 + 20 + y_pos;
		offG.fillPolygon(polyX, polyY, 3);

		// Output labels stack down from y 100 in 40-pixel steps, lining up with the bands that
		// start 5 pixels above them.
		x_width = 60 - 10;
		x_pos = 20 + 5;
		y_pos = 30 + 10 + 20;
		for (int i = 0; i < OutputColor; i++) {
			y_pos += 20+20;
			LaOutputColor[i].reshape(x_pos, y_pos, x_width, y_width);
		}

		x_pos = 20 + 5 + 5;
		x_width = 60;

		// Each outer pass moves one column right by 80 and picks that column's frame color. The
		// inner pass steps down the rows, so the fields for outer index i start at index i * 4.
		for (int i = 0; i < OutputColor; i++) {
			y_pos = 30 + 10 + 20;
			x_pos += 20 + 60;
			// Only indices 0 to 3 set a color; any further column keeps the previous one.
			switch (i) {
			case 0:
				offG.setColor(new Color(0,255,255));
				break;
			case 1:
				offG.setColor(new Color(255,0,255));
				break;
			case 2:
				offG.setColor(new Color(255,255,0));
				break;
			case 3:
				offG.setColor(new Color(0,0,0));
				break;
			}
			for (int j = 0; j < InputColor; j++) {
				y_pos += 20+20;
				EdColorTone[(i * 4) + j].reshape(x_pos, y_pos, x_width, y_width);
				// Two outlines, one and two pixels outside the field, form a 2-pixel colored
				// frame.
				offG.drawRect(x_pos-1, y_pos-1, x_width+1, y_width+1);
				offG.drawRect(x_pos-2, y_pos-2, x_width+3, y_width+3);
			}
		}


		// Buttons sit at fixed positions below the box: factory reset at x 230 and undo at x 330.
		x_pos = 330;
		y_pos =	290;
		x_width = 95;
		y_width = 20;
		BuUndo.reshape(x_pos, y_pos, x_width, y_width);

		x_pos = 230;
		BuFactory.reshape(x_pos, y_pos, x_width, y_width);


		// Copies the finished buffer to the screen in a single draw.
		g.drawImage(offImg, 0, 0, this);
	}

	/**
	 * Calls super.setVisible directly, bypassing this class's setVisible, so no commit is posted
	 * for a stale edit.
	 */
	public synchronized void show(DocColorRenderClass Color)
	{
		// Forget any edit tracked during a previous showing.
		changeField = null;
		eventTarget = null;
		DocColor = Color;

		floatConvert	fltCon;

		fltCon = new floatConvert();

		for (int i = 0; i < ColorNumber; i++) {
			// The tones present on opening become the undo baseline.
			DocColor.setColorToneBak(i, DocColor.getColorTone(i));
			EdColorTone[i].setText(fltCon.toString(DocColor.getColorTone(i)));
		}

		validate();
		super.setVisible(true);
	}

	/**
	 * Undo and factory reset go to the render object and then refresh every field. Otherwise the
	 * first field matching the event target is parsed and stored. On a parse error the error is
	 * logged and the owning dialog shows a message, and the tone is left unchanged.
	 */
	public boolean action(Event event, Object object)
	{
		Object target = event.target;
		floatConvert	fltCon;
		boolean			updFlg;
		boolean			errFlg;
		NumberValue		numberValue;
		float			tmpVal;
		String			strData;

		updFlg = false;
		fltCon = new floatConvert();

		if (target == BuUndo) {
			DocColor.undoColorTone();
			setUpdateDisplay();
	  		updFlg = true;
		} else if (target == BuFactory) {
			DocColor.resetColorTone();
			setUpdateDisplay();
	  		updFlg = true;
		} else {
			for (int i = 0; i < ColorNumber; i++) {
				// updFlg stops the scan once the matching field has been handled.
				if (!updFlg) {
					if (target == EdColorTone[i]) {
						numberValue = new NumberValue();
						errFlg = false;
						strData = EdColorTone[i].getText();
						tmpVal = numberValue.floatValue(strData);
						if (numberValue.noError()) {
							fTmpValue = tmpVal;
							DocColor.setColorTone(i, fTmpValue);
						} else {
							System.out.println("NumberFormatException "+
												"DocColorTonePanel action");
							errFlg = true;

							DocEditBox.showMessageBox("\u6570\u5024\u306b\u5909\u63db\u3067\u304d\u307e\u305b\u3093",
												"\u8272\u8abf\u6574 - \u8272\u8abf\u8abf\u6574");
						}
						// Runs on success and on failure, so the field shows the stored tone's
						// formatted text and bad input reverts to the last good value.
						EdColorTone[i].setText(
								fltCon.toString(DocColor.getColorTone(i)));

						changeField = null;

						updFlg = true;
					}
		      	}
			}
		}
		// Returning true marks the event as handled and stops it propagating further.
		return updFlg;
	}

	/**
	 * Tracks which field has an unsaved edit and decides when to commit it. Every event is
	 * swallowed by returning true while the owning dialog reports a modal dialog.
	 */
	public boolean handleEvent(Event event)
	{
		Object target = event.target;

		if (DocEditBox.checkModalDialog() == false)
		{
			switch (event.id)
			{
			case Event.KEY_PRESS:
				// Typing into a different component commits the pending field directly through
				// action before tracking restarts.
				if (changeField != null && target != changeField) {
					action(new Event(changeField, Event.ACTION_EVENT, this), changeField);
					eventTarget = null;
				}
				changeField = null;
				for (int i = 0; i < ColorNumber; i++) {
					if (target == EdColorTone[i]) {
						changeField = EdColorTone[i];
						// Setting i to the limit ends the loop once the field is found.
						i = ColorNumber;
					}
				}
				break;
			}

			// An Enter action on the pending field resets mouse tracking.
			if (event.id == Event.ACTION_EVENT && target == changeField) eventTarget = null;
			if ((changeField != null) &&
				(event.id == Event.MOUSE_MOVE))
			{
				// The first mouse move after an edit records its target; a later move over another
				// component, or over the panel itself, posts a commit for the pending field.
				if (eventTarget == null) {
					eventTarget = target;
				} else if ((target != eventTarget) || (target == this)) {
					eActionEditBox = new Event(changeField, Event.ACTION_EVENT, this);
					((Component)eActionEditBox.target).postEvent(eActionEditBox);

					changeField = null;
					eventTarget = null;
				}
			}

			return super.handleEvent(event);
		} else {
			return true;
		}
	}

}
