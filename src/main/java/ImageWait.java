/*
 * A background thread that polls a MediaTracker until each document's preview image in a
 * LayoutClass is marked loaded. When that happens it tells the ViewBox that loading is done and
 * restores the default cursor. Each pass walks every document and skips those already marked. A
 * finished load is recorded, while an unfinished one blocks in waitForID. Any wait forces another
 * pass after sleeping iTime milliseconds.
 */
import java.awt.MediaTracker;

class ImageWait extends Thread
{
    int iTime;
    MediaTracker mt;
    LayoutClass LC;
    ViewBox     view;
    boolean bAllImageLoaded = false;
    
    public ImageWait(ViewBox view_in,LayoutClass llc,MediaTracker mt_in)
    {
        iTime = 200;
        LC = llc;
        view = view_in;
        mt = mt_in;
    }
    
    public void run()
    {
        boolean bContinue = true;
        while (bContinue == true)
        {
                bAllImageLoaded = true;
                // The count is read again on every pass, so documents added meanwhile are also
                // covered.
                int iTmpMax =  LC.getDocNum();
                for (int i = 0; i < iTmpMax; i++)
                {
                        PrintDocClass printDoc = LC.getPrintDoc(i);
                        if (printDoc.getBoolImageLoaded() == false)
                        {
                                int iId = LC.getPrintDoc(i).getSerial();
                                // The document serial is the tracker ID. checkID with true also
                                // starts loading. A finished load, failed or not, marks the
                                // document loaded and repaints the view; a failed one is then
                                // drawn as a document without a preview.
                                if (mt.checkID(iId,true))
                                {
                                        if (mt.isErrorID(iId))
                                                printDoc.setBoolHaveImage(false);
                                        printDoc.setBoolImageLoaded(true);
                                        view.PaView.repaint();
                                }
                                else
                                {
                                        try
                                        {
                                                // Blocks until this ID finishes; the document is
                                                // marked only on the next pass, when checkID sees it
                                                // complete.
                                                mt.waitForID(iId);
                                        }
                                        catch(InterruptedException e)
                                        {
                                            System.out.println("ImageWait "+i+" InterruptedException: "+e);
                                        }
                                        bAllImageLoaded = false;
                                }
                        }
                }
                // The loop ends only after a pass with no waits, and the thread still sleeps once
                // more before leaving.
                if (bAllImageLoaded == true)
                {
                    bContinue = false;
                   view.finishLoadImage();
                   view.tabbox.setDefaultCursor();
                }
                try
                {
                    Thread.sleep(iTime);
                }
                catch(InterruptedException e)
                {
                    System.out.println("ImageWait,sleep InterruptedException: "+e);
                }
        }
    }
}
