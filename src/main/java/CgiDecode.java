/*
 * Turns a CGI-style name=value&name=value string into CgiTransStrings entries, then reads those
 * entries back by name to build typed print settings. transCgiParam splits the string and decodes
 * each value through the shared CgiComm. It also peels a trailing number off each name and stores
 * it as the entry's document number. getValue, getDocParamList, getColorParamList and
 * getDocumentParam then select entries, and they remove what they take from the caller's Vector
 * when asked to. getPMDParam first moves every colour-prefixed entry into a separate list for
 * getDocColorParam, then reads the layout, tiling and screen keys from what remains. Both builders
 * return null when a required key is absent or fails to convert.
 */
import java.awt.Point;
import java.util.Vector;

public class CgiDecode
{
    /**
     * Shared decoder. transCgiParam passes each raw value through it, using convUniToString for
     * names starting with w or W and convPerToString for all others.
     */
    CgiComm     cgi = new CgiComm();
    /**
     * Name prefixes, matched with startsWith, that mark an entry as a layout or document
     * parameter. They are filled once in the constructor and read by getDocParamList.
     */
    Vector      vPMDNames;
    /**
     * Name prefixes that mark an entry as a colour parameter. getColorParamList uses them to split
     * colour keys away before getPMDParam reads the rest, so a colour key with no prefix here
     * stays in the main list.
     */
    Vector      vColorNames;

    /**
     * Collects the entries for one document: first those whose iNo equals iDocNo and whose name
     * starts with a layout prefix, then those starting with a colour prefix. Results come out
     * grouped by prefix in list order, not in input order. For example, with prefixes DocID before
     * DLZoom, an input of DLZoom then DocID returns DocID first. When flagDel is true each match
     * is removed from vDat, so an entry is taken by the first prefix it matches and no later
     * prefix can pick it again.
     */
    public Vector getDocParamList(Vector vDat, int iDocNo, boolean flagDel)
    {
        int             i, j;
        Vector          vBack = new Vector();
        CgiTransStrings    strDat;

        // Outer loop over prefixes, inner loop over entries. vDat.size() is re-read on every pass
        // because removals shrink the list as it goes.
        for(j = 0; j < vPMDNames.size(); j++)
        {
            for(i = 0; i < vDat.size(); i++)
            {
                strDat = (CgiTransStrings)vDat.elementAt(i);
                // Matching is by prefix and is case-sensitive, so the prefix DPS also takes
                // DPSType, DPSNum, DPSmooth and numbered keys such as DPS01Color.
                if(strDat.sName.startsWith((String)vPMDNames.elementAt(j)) && strDat.iNo == iDocNo)
                {
                    vBack.addElement(strDat);
                    if(flagDel)
                    {
                        vDat.removeElementAt(i);
                        // Steps back one so the loop's i++ lands on the element that shifted into
                        // slot i after the removal; without this, the entry right after each
                        // removed one would be skipped.
                        i--;
                    }
                }
            }
        }
        // The colour pass runs over vDat as the layout pass left it, so with flagDel true no entry
        // already taken by a layout prefix is seen again.
        for(j = 0; j < vColorNames.size(); j++)
        {
            for(i = 0; i < vDat.size(); i++)
            {
                strDat = (CgiTransStrings)vDat.elementAt(i);
                if(strDat.sName.startsWith((String)vColorNames.elementAt(j)) && strDat.iNo == iDocNo)
                {
                    vBack.addElement(strDat);
                    if(flagDel)
                    {
                        vDat.removeElementAt(i);
                        i--;
                    }
                }
            }
        }
        return vBack;
    }

    /**
     * Convenience form that always removes the matched entry. Two calls for the same name
     * therefore return successive duplicates in list order, and then null.
     */
    public String getValue(String sStr, Vector DataList)
    {
        return getValue(sStr, DataList, true);
    }

    /**
     * Returns the value of the first entry whose name equals sStr exactly, or null when none does.
     * Names are compared as transCgiParam produced them, so with bDelete0 false a key sent as
     * DCUCR1 is found under DCUCR. With flagDel true the found entry is removed from DataList.
     */
    public String getValue(String sStr, Vector DataList, boolean flagDel)
    {
        int                     LoopMax = DataList.size();
        boolean                 flagLoop = true;
        String                str = null;
        CgiTransStrings             CrsDataClass = null;

        // The loop ends right after the first match, so removing element i inside it never leads
        // to a skipped or out-of-range index. LoopMax is the size taken before any removal.
        for(int i = 0; i < LoopMax && flagLoop == true; i++)
        {
            CrsDataClass = (CgiTransStrings)DataList.elementAt(i);
            // A compareTo result of zero is an exact, case-sensitive match, not the prefix test
            // that the list collectors use.
            if( sStr.compareTo(CrsDataClass.sName) == 0 )
            {
                flagLoop = false;
                str = CrsDataClass.sValue;
                if(flagDel)
                    DataList.removeElementAt(i);
            }
        }

        return str;
    }

    /**
     * Fills both prefix lists, and their order sets the grouping order of getDocParamList output.
     * Because matching is by prefix, LUT also covers LUTALL and LUT0F, and Ctr covers CtrAll,
     * CtrAllNum and Ctr0Num.
     */
    public CgiDecode()
    {
        vColorNames = new Vector();
        vPMDNames = new Vector();
        vPMDNames.addElement("DocID");
        vPMDNames.addElement("wDocName");
        vPMDNames.addElement("wImageURL");
        vPMDNames.addElement("OrgWidth");
        vPMDNames.addElement("OrgHeight");
        vPMDNames.addElement("DLRotate");
        vPMDNames.addElement("DLMirror");
        vPMDNames.addElement("DLZoom");
        vPMDNames.addElement("DLPosLTX");
        vPMDNames.addElement("DLPosLTY");
        vPMDNames.addElement("DLPosRBX");
        vPMDNames.addElement("DLPosRBY");
        vPMDNames.addElement("DTTrim");
        vPMDNames.addElement("DTFix");
        vPMDNames.addElement("DTPosX");
        vPMDNames.addElement("DTPosY");
        vPMDNames.addElement("DTWidth");
        vPMDNames.addElement("DTHeight");
        vPMDNames.addElement("DITile");
        vPMDNames.addElement("DIFix");
        vPMDNames.addElement("DIPosX");
        vPMDNames.addElement("DIPosY");
        vPMDNames.addElement("DIWidth");
        vPMDNames.addElement("DIHeight");
        vPMDNames.addElement("DITabW");
        vPMDNames.addElement("DITabH");
        vPMDNames.addElement("DPRender");
        vPMDNames.addElement("DPS");
        vPMDNames.addElement("OPIPrint");
        vPMDNames.addElement("DReprint");
        vPMDNames.addElement("wDRname");
        vPMDNames.addElement("DPPsop");
        vPMDNames.addElement("DPMark");
        vPMDNames.addElement("DPLine");
        vPMDNames.addElement("DRender");
        vColorNames.addElement("LUT");
        vColorNames.addElement("Ctr");
        vColorNames.addElement("Cxy");
        vColorNames.addElement("CTT");
        vColorNames.addElement("DRgbConv");
        vColorNames.addElement("DCmykConv");
        vColorNames.addElement("wProInRgb");
        vColorNames.addElement("RgbEmbed");
        vColorNames.addElement("wProInCmyk");
        vColorNames.addElement("CmykEmbed");
        vColorNames.addElement("wDevRgbVec");
        vColorNames.addElement("wDevRgbBit");
        vColorNames.addElement("wDevCmykVec");
        vColorNames.addElement("wDevCmykBit");
        vColorNames.addElement("wProof");
        vColorNames.addElement("ProofIntent");
        vColorNames.addElement("wOutVector");
        vColorNames.addElement("VectorIntent");
        vColorNames.addElement("wOutBitmap");
        vColorNames.addElement("BitmapIntent");
        vColorNames.addElement("RGBIccConvType");
        vColorNames.addElement("CMYKIccConvType");
        vColorNames.addElement("DDoConv");
        vColorNames.addElement("DDoTone");
        vColorNames.addElement("DDoStep");
        vColorNames.addElement("DDoLimit");
        vColorNames.addElement("DDoBks");
        vColorNames.addElement("DDoBls");
        vColorNames.addElement("DDoCal");
        vColorNames.addElement("SameProf");
        vColorNames.addElement("SameProfRgbDev");
        vColorNames.addElement("SameProfCmykDev");
        vColorNames.addElement("AutoOutProf");
        vColorNames.addElement("AutoInkLimit");
        vColorNames.addElement("DCUCR");
        vColorNames.addElement("DCBG");
        vColorNames.addElement("ShMethod");
        vColorNames.addElement("ShLevel");
        vColorNames.addElement("InkLimit");
    }

    /**
     * Same prefix collection as the colour half of getDocParamList, but with no document-number
     * test, so colour entries of every document are gathered. getPMDParam calls it with flagDel
     * true, which moves these entries out of the caller's list before the layout keys are read.
     */
    public Vector getColorParamList(Vector vDat, boolean flagDel)
    {
        int             i, j;
        Vector          vBack = new Vector();
        CgiTransStrings    strDat;

        for(j = 0; j < vColorNames.size(); j++)
        {
            for(i = 0; i < vDat.size(); i++)
            {
                strDat = (CgiTransStrings)vDat.elementAt(i);
                if(strDat.sName.startsWith((String)vColorNames.elementAt(j)))
                {
                    vBack.addElement(strDat);
                    if(flagDel)
                    {
                        vDat.removeElementAt(i);
                        // Compensates for the index shift after a removal, as in getDocParamList.
                        i--;
                    }
                }
            }
        }
        return vBack;
    }

    public StringInt decodeCgiString(Vector DataList)
    {
        // A fresh StringInt is returned even when neither key is present.
        StringInt               str = new StringInt();
        NumberValue             NC = new NumberValue();
        String                strBuf = null;
        int                     intBuf;

        strBuf = getValue("ErrStatus", DataList);
        // If ErrStatus is absent or does not convert, setInt is never called, and the test below
        // sees whatever int the new StringInt already holds.
        if(strBuf != null)
        {
            intBuf = NC.intValue(strBuf);
            if( NC.noError() )
            {
                str.setInt(intBuf);
            }
            else
            {
                System.out.println("NumberFormatException CADFileSelectBox ErrorStatus");
            }
        }
        // The message is looked up only for a nonzero status. On zero, any wErrMessage entry is
        // left in DataList, while a found ErrStatus has already been removed by the two-argument
        // getValue.
        if(str.getInt() != 0)
        {
            strBuf = getValue("wErrMessage", DataList);
            if(strBuf != null)
            {
                str.setString(strBuf);
            }
        }

        return str;
    }

    /**
     * Collects every entry whose document number equals iNo, whatever its name, in input order;
     * with flagDel true they are also removed from Data.
     */
    public Vector getDocumentParam( Vector Data, int iNo, boolean flagDel)
    {
        Vector          vRet = new Vector();
        CgiTransStrings    strBuf;
        int             i;

        for(i = 0; i < Data.size(); i++)
        {
            strBuf = (CgiTransStrings)Data.elementAt(i);
            if( iNo == strBuf.iNo)
            {
                vRet.addElement(strBuf);
                if(flagDel)
                {
                    Data.removeElementAt(i);
                    i--;
                }
            }
        }
        return vRet;
    }

    /**
     * Builds colour settings from a list that is meant to hold only colour keys; getPMDParam
     * passes it the output of getColorParamList. Keys are read in a fixed order, and every read
     * removes its entry. After the first missing or unconvertible key, dcrc becomes null: the
     * single keys that follow are still read and removed but not applied, the LUT and CTT loops
     * stop early, and null is returned. Keys with embedded digits such as LUT0F or CTT1t2F keep
     * their full names, because transCgiParam only strips digits that end a name.
     */
    public DocColorRenderClass getDocColorParam(Vector DataList, PrinterInfoClass nowPrinterInfo, InitialClass IntInfo)
    {
        String                str = null;
        DocColorRenderClass     dcrc = null;
        NumberValue             NC = new NumberValue();
        // Failure code to report. Each absent key overwrites it, but a conversion error is
        // recorded only while dcrc is still non-null. The printed code is therefore the last
        // absent key after the first failure, or that first failure itself. Example: an unparsable
        // DCUCR sets -2200, then a missing DCBG sets -2203, and -2203 is what gets printed.
        int                     nError = 0;
        // Point count for the next setLUTCtrlData call. It is set from CtrAllNum for the combined
        // curve, and then from each Ctr{i}Num before Cxy{i}F uses it.
        int                     nCtrNum = 0;

        int                     i, j;

        // Created up front from the printer and initial settings; each key below overwrites one
        // setting on it.
        dcrc = new DocColorRenderClass(nowPrinterInfo, IntInfo);
        //DCUCR
        str = getValue("DCUCR", DataList);
        // Pattern for every key below: apply the value only when it is present and no earlier key
        // has failed. Otherwise dcrc is nulled, and a code is recorded only when the key itself is
        // absent.
        if(str != null && dcrc != null)
        {
            float floatDat;
            // NC is shared by every conversion in this method, and noError() is checked right
            // after each one, so each check refers to the conversion just made.
            floatDat = NC.floatValue(str);
            if(NC.noError())
                dcrc.setColorUCR(floatDat);
            else
            {
                dcrc = null;
                nError = -2200;
                System.out.println("NumberFormatException");
            }
        }
        else
        {
            // This branch is also reached when dcrc is already null, which is why nError is set
            // only for an absent key. A present value after an earlier failure keeps the earlier
            // code.
            if(str == null)
                nError = -2201;
            dcrc = null;
        }
    //DCBG
    str = getValue("DCBG", DataList);
        if(str != null && dcrc != null)
        {
            float floatDat;
            floatDat = NC.floatValue(str);
            if(NC.noError())
                dcrc.setColorBG(floatDat);
            else
            {
                dcrc = null;
                nError = -2202;
                System.out.println("NumberFormatException");
            }
        }
        else
        {
            if(str == null)
                nError = -2203;
            dcrc = null;
        }
    //DDoConv
        str = getValue("DDoConv", DataList);
        if(str != null && dcrc != null)
        {
            boolean boolDat;
            // Flag keys go through boolValue. Which strings it accepts is decided by NumberValue,
            // and any it rejects count as a conversion error that nulls dcrc.
            boolDat = NC.boolValue(str);
            if(NC.noError())
                dcrc.setUseColorConversion(boolDat);
            else
            {
                dcrc = null;
                System.out.println("NumberFormatException");
                nError = -2204;
            }
        }
        else
        {
            if(str == null)
                nError = -2205;
            dcrc = null;
        }
        //DDoTone
        str = getValue("DDoTone", DataList);
        if(str != null && dcrc != null)
        {
            boolean boolDat;
            boolDat = NC.boolValue(str);
            if(NC.noError())
                dcrc.setUseColorTone(boolDat);
            else
            {
                dcrc = null;

                nError = -2206;
                System.out.println("NumberFormatException");
            }
        }
        else
        {
            if(str == null)
                nError = -2207;
            dcrc = null;
        }
    //DDoStep
        str = getValue("DDoStep", DataList);
        if(str != null && dcrc != null)
        {
            boolean boolDat;
            boolDat = NC.boolValue(str);
            if(NC.noError())
                dcrc.setUseColorStep(boolDat);
            else
            {
                nError = -2208;
                dcrc = null;

                System.out.println("NumberFormatException");
            }
        }
        else
        {
            if(str == null)
                nError = -2209;
            dcrc = null;
        }
        //DDoLimit
        str = getValue("DDoLimit", DataList);
        if(str != null && dcrc != null)
        {
            boolean boolDat;
            boolDat = NC.boolValue(str);
            if(NC.noError())
                dcrc.setUseInkLimitation(boolDat);
            else
            {
                nError = -2210;
                dcrc = null;

                System.out.println("NumberFormatException");
            }
        }
        else
        {
            if(str == null)
                nError = -2211;
            dcrc = null;
        }
    //DDoBks
        str = getValue("DDoBks", DataList);
        if(str != null && dcrc != null)
        {
            boolean boolDat;
            boolDat = NC.boolValue(str);
            if(NC.noError())
                dcrc.setUseBks(boolDat);
            else
            {
                dcrc = null;

                nError = -2212;
                System.out.println("NumberFormatException");
            }
        }
        else
        {
            if(str == null)
                nError = -2213;
            dcrc = null;
        }
    //DDoBls
        str = getValue("DDoBls", DataList);
        if(str != null && dcrc != null)
        {
            boolean boolDat;
            boolDat = NC.boolValue(str);
            if(NC.noError())
                dcrc.setUseBls(boolDat);
            else
            {
                dcrc = null;

                nError = -2214;
                System.out.println("NumberFormatException");
            }
        }
        else
        {
            if(str == null)
                nError = -2215;
            dcrc = null;
        }
    //DDoCal
        str = getValue("DDoCal", DataList);
        if(str != null && dcrc != null)
        {
            boolean boolDat;
            boolDat = NC.boolValue(str);
            if(NC.noError())
                dcrc.setUseCal(boolDat);
            else
            {
                dcrc = null;

                System.out.println("NumberFormatException");
            nError = -2216;
            }
        }
        else
        {
            if(str == null)
                nError = -2217;
            dcrc = null;
        }
        // DRgbConv
        str = getValue("DRgbConv", DataList);
        if(str != null && dcrc != null)
        {
            int intDat;
            intDat = NC.intValue(str);
            if(NC.noError())
            {
                // A method number that the initial settings do not enable for RGB is not fatal: it
                // is replaced by 3 and parsing continues.
                if(!IntInfo.getEnableRgbConv(intDat))
                {
                    intDat = 3;
                    System.out.println("DRgbConv Error");
                }
                dcrc.setRgbConversionMethod(intDat);
            }
            else
            {
                dcrc = null;
                nError = -2218;
                System.out.println("NumberFormatException");
            }
        }
        else
        {
            if(str == null)
                nError = -2219;
            dcrc = null;
        }
        // DCmykConv
        str = getValue("DCmykConv", DataList);
        if(str != null && dcrc != null)
        {
            int intDat;
            intDat = NC.intValue(str);
            if(NC.noError())
            {
                // Same fallback to 3 for a CMYK conversion method that IntInfo does not enable.
                if(!IntInfo.getEnableCmykConv(intDat))
                {
                    intDat = 3;
                    System.out.println("DCmykConv Error");
                }
                dcrc.setCmykConversionMethod(intDat);
            }
            else
            {
                dcrc = null;

                nError = -2220;
                System.out.println("NumberFormatException");
            }
        }
        else
        {
            if(str == null)
                nError = -2221;
            dcrc = null;
        }
        //wProInRgb
        str = getValue("wProInRgb", DataList);
        // Profile keys carry a file name. IntInfo maps it to a description, and both the
        // description and the file name are stored on the matching profile object.
        if(str != null && dcrc != null)
        {
            String strProf;
            strProf = IntInfo.getInRgbProfName(str);
            // An unknown file name only prints a message and leaves the profile as it was. Unlike
            // a missing key, it does not null dcrc.
            if(strProf != null)
            {
                dcrc.getPpcRgbInputProfile().setDescription(strProf);
                dcrc.getPpcRgbInputProfile().setFileName(str);
            }
            else
                System.out.println("wProInRgb Error");
        }
        else
        {
            if(str == null)
                nError = -2226;
            dcrc = null;
        }
    //wProInCmyk
        str = getValue("wProInCmyk", DataList);
        if(str != null && dcrc != null)
        {
            String strProf;
            strProf = IntInfo.getInCmykProfName(str);
            if(strProf != null)
            {
                dcrc.getPpcCmykInputProfile().setDescription(strProf);
                dcrc.getPpcCmykInputProfile().setFileName(str);
            }
            else
                System.out.println("wProInCmyk Error");
        }
        else
        {
            if(str == null)
                nError = -2227;
            dcrc = null;
        }
    //wDevRgbVec
        str = getValue("wDevRgbVec", DataList);
        if(str != null && dcrc != null)
        {
            String strProf;
            strProf = IntInfo.getDevRgbProfName(str);
            if(strProf != null)
            {
                dcrc.getPpcRgbVectorDevLinkProfile().setDescription(strProf);
                dcrc.getPpcRgbVectorDevLinkProfile().setFileName(str);
            }
            else
                System.out.println("wDevRgbVec Error");
        }
        else
        {
            if(str == null)
                nError = -2228;
            dcrc = null;
        }
    //wDevCmykVec
        str = getValue("wDevCmykVec", DataList);
        if(str != null && dcrc != null)
        {
            String strProf;
            strProf = IntInfo.getDevCmykProfName(str);
            if(strProf != null)
            {
                dcrc.getPpcCmykVectorDevLinkProfile().setDescription(strProf);
                dcrc.getPpcCmykVectorDevLinkProfile().setFileName(str);
            }
            else
                System.out.println("wDevCmykVec Error");
        }
        else
        {
            if(str == null)
                nError = -2229;
            dcrc = null;
        }
    //wDevRgbBit
        str = getValue("wDevRgbBit", DataList);
        if(str != null && dcrc != null)
        {
            String strProf;
            // The bitmap device-link keys are resolved through the same RGB and CMYK name lookups
            // as the vector ones.
            strProf = IntInfo.getDevRgbProfName(str);
            if(strProf != null)
            {
                dcrc.getPpcRgbBitmapDevLinkProfile().setDescription(strProf);
                dcrc.getPpcRgbBitmapDevLinkProfile().setFileName(str);
            }
            else
                System.out.println("wDevRgbBit Error");
        }
        else
        {
            if(str == null)
                nError = -2230;
            dcrc = null;
        }
    //wDevCmykBit
        str = getValue("wDevCmykBit", DataList);
        if(str != null && dcrc != null)
        {
            String strProf;
            strProf = IntInfo.getDevCmykProfName(str);
            if(strProf != null)
            {
                dcrc.getPpcCmykBitmapDevLinkProfile().setDescription(strProf);
                dcrc.getPpcCmykBitmapDevLinkProfile().setFileName(str);
            }
            else
                System.out.println("wDevCmykBit Error");
        }
        else
        {
            if(str == null)
                nError = -2231;
            dcrc = null;
        }
    //wProof
        str = getValue("wProof", DataList);
        if(str != null && dcrc != null)
        {
            String strProf;
            strProf = IntInfo.getPrfProfName(str);
            if(strProf != null)
            {
                dcrc.getPpcProofProfile().setDescription(strProf);
                dcrc.getPpcProofProfile().setFileName(str);
            }
            else
                System.out.println("wProof Error");
        }
        else
        {
            if(str == null)
                nError = -2232;
            dcrc = null;
        }
        // wOutVector
        str = getValue("wOutVector", DataList);
        if(str != null && dcrc != null)
        {
            String strProf;
            // Both the vector and the bitmap output profiles are resolved through
            // getOutCmykProfName.
            strProf = IntInfo.getOutCmykProfName(str);
            if(strProf != null)
            {
                dcrc.getPpcVectorOutputProfile().setDescription(strProf);
                dcrc.getPpcVectorOutputProfile().setFileName(str);
            }
            else
                System.out.println("wOutVector Error");
        }
        else
        {
            if(str == null)
                nError = -2233;
            dcrc = null;
        }
        //wOutBitmap
        str = getValue("wOutBitmap", DataList);
        if(str != null && dcrc != null)
        {
            String strProf;
            strProf = IntInfo.getOutCmykProfName(str);
            if(strProf != null)
            {
                dcrc.getPpcBitmapOutputProfile().setDescription(strProf);
                dcrc.getPpcBitmapOutputProfile().setFileName(str);
            }
            else
                System.out.println("wOutBitmap Error");
        }
        else
        {
            if(str == null)
                nError = -2234;
            dcrc = null;
        }
        //RgbEmbed
        str = getValue("RgbEmbed", DataList);
        if(str != null && dcrc != null)
        {
            boolean boolDat;
            boolDat = NC.boolValue(str);
            if(NC.noError())
                dcrc.getPpcRgbInputProfile().setEmbedded(boolDat);
            else
            {
                dcrc = null;

                nError = -2222;
                System.out.println("NumberFormatException RgbEmbed");
            }
        }
        else
        {
            if(str == null)
                nError = -2223;
            dcrc = null;
        }
        //RGBIccConvType
        str = getValue("RGBIccConvType", DataList);
        if(str != null && dcrc != null)
        {
            long longDat;
            // Converted with intValue and then widened to long for setRgbIccConvFlag, so only
            // int-sized values reach the flag.
            longDat = NC.intValue(str);
            if(NC.noError())
                dcrc.setRgbIccConvFlag(longDat);
            else
            {
                dcrc = null;

                nError = -2250;
                System.out.println("NumberFormatException RGBIccConvType");
            }
        }
        else
        {
            // -2223 is also the code for an absent RgbEmbed and an absent CMYKIccConvType. -2250
            // is used for an absent SameProf and for a bad value of either IccConvType key. These
            // codes alone therefore do not identify a single key.
            if(str == null)
                nError = -2223;
            dcrc = null;
        }
        //CMYKIccConvType
        str = getValue("CMYKIccConvType", DataList);
        if(str != null && dcrc != null)
        {
            long longDat;
            longDat = NC.intValue(str);
            if(NC.noError())
                dcrc.setCmykIccConvFlag(longDat);
            else
            {
                dcrc = null;

                nError = -2250;
                System.out.println("NumberFormatException CMYKIccConvType");
            }
        }
        else
        {
            if(str == null)
                nError = -2223;
            dcrc = null;
        }
        //CmykEmbed
        str = getValue("CmykEmbed", DataList);
        if(str != null && dcrc != null)
        {
            boolean boolDat;
            boolDat = NC.boolValue(str);
            if(NC.noError())
                dcrc.getPpcCmykInputProfile().setEmbedded(boolDat);
            else
            {
                dcrc = null;

                nError = -2224;
            System.out.println("NumberFormatException");
            }
        }
        else
        {
            if(str == null)
                nError = -2225;
            dcrc = null;
        }
    // ProofIntent
    str = getValue("ProofIntent", DataList);
        if(str != null && dcrc != null)
        {
            int intDat;
            intDat = NC.intValue(str);
            if(NC.noError())
                dcrc.getPpcProofProfile().setRendering(intDat);
            else
            {
                dcrc = null;

                System.out.println("NumberFormatException");
            nError = -2235;
            }
        }
        else
        {
            if(str == null)
                nError = -2236;
            dcrc = null;
        }
    //VectorIntent
    str = getValue("VectorIntent", DataList);
        if(str != null && dcrc != null)
        {
            int intDat;
            intDat = NC.intValue(str);
            if(NC.noError())
                dcrc.getPpcVectorOutputProfile().setRendering(intDat);
            else
            {
                dcrc = null;

                System.out.println("NumberFormatException");
            nError = -2237;
            }
        }
        else
        {
            if(str == null)
                nError = -2238;
            dcrc = null;
        }
    //BitmapIntent
    str = getValue("BitmapIntent", DataList);
        if(str != null && dcrc != null)
        {
            int intDat;
            intDat = NC.intValue(str);
            if(NC.noError())
                dcrc.getPpcBitmapOutputProfile().setRendering(intDat);
            else
            {
                dcrc = null;

                nError = -2239;
                System.out.println("NumberFormatException");
            }
        }
        else
        {
            if(str == null)
                nError = -2240;
            dcrc = null;
        }
    //SameProfRgbDev
        str = getValue("SameProfRgbDev", DataList);
        if(str != null && dcrc != null)
        {
            boolean boolDat;
            boolDat = NC.boolValue(str);
            if(NC.noError())
                dcrc.setUseSameRgbDevLinkProfile(boolDat);
            else
            {
                dcrc = null;

                System.out.println("NumberFormatException");
            nError = -2241;
            }
        }
        else
        {
            if(str == null)
                nError = -2242;
            dcrc = null;
        }
        //SameProfCmykDev
        str = getValue("SameProfCmykDev", DataList);
        if(str != null && dcrc != null)
        {
            boolean boolDat;
            boolDat = NC.boolValue(str);
            if(NC.noError())
                dcrc.setUseSameCmykDevLinkProfile(boolDat);
            else
            {
                dcrc = null;

                System.out.println("NumberFormatException");
            nError = -2245;
            }
        }
        else
        {
            if(str == null)
                nError = -2246;
            dcrc = null;
        }
        //AutoOutProf
        str = getValue("AutoOutProf", DataList);
        if(str != null && dcrc != null)
        {
            boolean boolDat;
            boolDat = NC.boolValue(str);
            if(NC.noError())
                dcrc.setAutoSelectOutputProfileFlag(boolDat);
            else
            {
                dcrc = null;

                System.out.println("NumberFormatException");
            nError = -2247;
            }
        }
        else
        {
            if(str == null)
                nError = -2248;
            dcrc = null;
        }
        //SameProf
        str = getValue("SameProf", DataList);
        if(str != null && dcrc != null)
        {
            boolean boolDat;
            boolDat = NC.boolValue(str);
            if(NC.noError())
                dcrc.setUseSameProfileVectorAndBitmap(boolDat);
            else
            {
                dcrc = null;

                System.out.println("NumberFormatException");
            nError = -2249;
            }
        }
        else
        {
            if(str == null)
                nError = -2250;
            dcrc = null;
        }
        //AutoInkLimit
        str = getValue("AutoInkLimit", DataList);
        if(str != null && dcrc != null)
        {
            boolean boolDat;
            boolDat = NC.boolValue(str);
            if(NC.noError())
                dcrc.setAutoSelectInkLimitationFlag(boolDat);
            else
            {
                dcrc = null;

                System.out.println("NumberFormatException");
            nError = -2251;
            }
        }
        else
        {
            if(str == null)
                nError = -2252;
            dcrc = null;
        }
        //ShMethod
        str = getValue("ShMethod", DataList);
        if(str != null && dcrc != null)
        {
            int intDat;
            intDat = NC.intValue(str);
            if(NC.noError())
                dcrc.setSharpMethod(intDat);
            else
            {
                dcrc = null;

                nError = -2253;
                System.out.println("NumberFormatException");
            }
        }
        else
        {
            if(str == null)
                nError = -2254;
            dcrc = null;
        }
        //ShLevel
        str = getValue("ShLevel", DataList);
        if(str != null && dcrc != null)
        {
            int intDat;
            intDat = NC.intValue(str);
            if(NC.noError())
                dcrc.setSharpness(intDat);
            else
            {
                dcrc = null;

                nError = -2255;
                System.out.println("NumberFormatException");
            }
        }
        else
        {
            if(str == null)
                nError = -2256;
            dcrc = null;
        }
        //InkLimit
        str = getValue("InkLimit", DataList);
        if(str != null && dcrc != null)
        {
            int intDat;
            intDat = NC.intValue(str);
            if(NC.noError())
                dcrc.setInkLimitation(intDat);
            else
            {
                dcrc = null;

                nError = -2259;
                System.out.println("NumberFormatException");
            }
        }
        else
        {
            if(str == null)
                nError = -2260;
            dcrc = null;
        }
        //LUTALL
        str = getValue("LUTALL", DataList);
        // LUTALL is stored as LUT index 0, and the four per-channel curves read below take indexes
        // 1 to 4. The string is passed on as is, with no conversion here.
        if(str != null && dcrc != null)
            dcrc.setLUTData(str, 0);
        else
        {
            dcrc = null;
            if(str == null)
                nError = -2261;
        }
        //CtrAllNum
        str = getValue("CtrAllNum", DataList);
        if(str != null && dcrc != null)
        {
            int intDat;
            intDat = NC.intValue(str);
            if(NC.noError())
                nCtrNum = intDat;
            else
            {
                nError = -2262;
                dcrc = null;

                System.out.println("NumberFormatException CADFileSelectBox CtrAllNum");
            }
        }
        else
        {
            if(str == null)
                nError = -2263;
            dcrc = null;
        }
        //CtrAll
        str = getValue("CtrAll", DataList);
        // Uses the count parsed from CtrAllNum, so the two reads must stay in this order. If
        // CtrAllNum failed, dcrc is already null and this step is skipped.
        if(str != null && dcrc != null)
            dcrc.setLUTCtrlData(str, 0, nCtrNum);
        else
        {
            if(str == null)
                nError = -2264;
            dcrc = null;
        }
        //LUT
        for(i = 0;i < 4 && dcrc != null;i++)
        {
            // Per-channel loop for i from 0 to 3. For i = 2 it reads LUT2F, Ctr2Num and Cxy2F and
            // stores them at index 3. The loop stops as soon as dcrc is null, so later channel
            // keys stay unread in DataList.
            str = getValue("LUT" + i + "F", DataList);
            if(str != null && dcrc != null)
                dcrc.setLUTData(str, i+1);
            else
            {
                dcrc = null;
                if(str == null)
                    nError = -2265;
            }
            //Ctr
            str = getValue("Ctr" + i + "Num", DataList);
            // Ctr{i}Num replaces nCtrNum before Cxy{i}F is applied, so each channel uses its own
            // count rather than the CtrAllNum value.
            if(str != null && dcrc != null)
            {
                int iDat;
                iDat = NC.intValue(str);
                if(NC.noError())
                    nCtrNum = iDat;
                else
                {
                    System.out.println("NumberFormatException CADFileSelectBox CtrAllNum");
                    nError = -2266;
                    dcrc = null;
                }
            }
            else
            {
                dcrc = null;
                if(str == null)
                    nError = -2267;
            }
            //Cxy
            str = getValue("Cxy" + i + "F", DataList);
            if(str != null && dcrc != null)
                dcrc.setLUTCtrlData(str, i+1, nCtrNum);
            else
            {
                if(str == null)
                    nError = -2268;
                dcrc = null;
            }
        }
        //CTT
        for( i = 0; i < 4 && dcrc != null; i++ )
        {
            for( j = 0; j < 4 && dcrc != null; j++ )
            {
                // Sixteen tone entries keyed by row i and column j; for example, CTT1t2F goes to
                // setColorToneData(str, 1, 2). Any missing one nulls dcrc, which ends both loops.
                str = getValue("CTT"+i+"t"+j+"F", DataList);
                if(str != null && dcrc != null)
                    dcrc.setColorToneData(str, i, j);
                else
                {
                    if(str == null)
                        nError = -2269;
                    dcrc = null;
                }
            }
        }
        // A single summary line with the final nError is printed, and only on failure.
        if(dcrc == null)
            System.out.println("ColorParam Error " + nError);
        return dcrc;
    }

    /**
     * Builds a full print setting for the printer currently selected in the layout. Colour keys
     * are first moved out of DataList and parsed by getDocColorParam. The remaining keys are then
     * read one at a time. The first one that is missing or does not convert makes the method print
     * a code and return null, leaving the later keys in DataList.
     */
    public PMDParamClass getPMDParam(Vector DataList, LayoutClass ALayout, InitialClass InitInfo)
    {
        PrinterInfoClass     oMyPrinter;
        PMDParamClass             PsData = null;
        String                str = null;
        NumberValue             NC = new NumberValue();

        // The printer is taken from the layout's printer tab at call time. The same object is
        // handed to both PMDParamClass and the colour builder, so both describe one printer.
        oMyPrinter = ALayout.PrinterTab.getNowPrinterInfo();
        PsData = new PMDParamClass(oMyPrinter, InitInfo);

        //Color
        DocColorRenderClass     dcrc = null;

        // The colour split runs first and removes every colour-prefixed entry from DataList. The
        // layout reads below therefore search only the remaining entries and cannot pick up a
        // colour key.
        dcrc = getDocColorParam( getColorParamList(DataList,true) , oMyPrinter, InitInfo);
        if( dcrc != null )
            PsData.setDocColorParam(dcrc, ALayout);
        else
            PsData = null;

        //ShapeWidth
        if(PsData == null)
        {
            // Each of these checks reports the key read just before it: -2300 means colour parsing
            // failed, -2301 means OrgWidth was absent or bad, and so on down the method.
            System.out.println("getPMDParam -2300");
            return null;
        }
        str = getValue("OrgWidth", DataList);
        if(str != null && PsData != null)
        {
            float floatDat;
            floatDat = NC.floatValue(str);
            if(NC.noError())
                PsData.setOriginSizeWidth(floatDat);
            else
            {
                PsData = null;

                System.out.println("NumberFormatException");
            }
        }
        else
            PsData = null;

        //ShapeHeight
        if(PsData == null)
        {
            System.out.println("getPMDParam -2301");
            return null;
        }
        str = getValue("OrgHeight", DataList);
        if(str != null && PsData != null)
        {
            float floatDat;
            floatDat = NC.floatValue(str);
            if(NC.noError())
                PsData.setOriginSizeHeight(floatDat);
            else
            {
                System.out.println("NumberFormatException");

                PsData = null;
            }
        }
        else
            PsData = null;
        //DLRotate
        if(PsData == null)
        {
            System.out.println("getPMDParam -2302");
            return null;
        }
        str = getValue("DLRotate", DataList);
        if(str != null && PsData != null)
        {
            int iDat;
            iDat = NC.intValue(str);
            if(NC.noError())
                PsData.setIsRotate(iDat);
            else
            {
                PsData = null;

                System.out.println("NumberFormatException");
            }
        }
        else
            PsData = null;
        //DLMirror
        if(PsData == null)
        {
            System.out.println("getPMDParam -2303");
            return null;
        }
        str = getValue("DLMirror", DataList);
        if(str != null && PsData != null)
        {
            boolean boolDat;
            boolDat = NC.boolValue(str);
            if(NC.noError())
                PsData.setIsMirror(boolDat);
            else
            {
                PsData = null;

                System.out.println("NumberFormatException");
            }
        }
        else
            PsData = null;
        //DLZoom
        if(PsData == null)
        {
            System.out.println("getPMDParam -2304");
            return null;
        }
        str = getValue("DLZoom", DataList);
        if(str != null && PsData != null)
        {
            float floatDat;
            floatDat = NC.floatValue(str);
            // DLZoom is divided by 100 before it is stored, so a value of 150 is stored as 1.5.
            if(NC.noError())
                PsData.setZoom(floatDat/100);
            else
            {
                PsData = null;

                System.out.println("NumberFormatException");
            }
        }
        else
            PsData = null;

        //DTTrim
        if(PsData == null)
        {
            System.out.println("getPMDParam -2305");
            return null;
        }
        str = getValue("DTTrim", DataList);
        if(str != null && PsData != null)
        {
            boolean boolDat;
            boolDat = NC.boolValue(str);
            // A malformed DTTrim fails the parse, like every other key.
            if(NC.noError())
                PsData.setIsTrimming(boolDat);
            else
            {
                PsData = null;

                System.out.println("NumberFormatException");
            }
        }
        else
            PsData = null;

        //DTFix
        if(PsData == null)
        {
            System.out.println("getPMDParam -2306");
            return null;
        }
        str = getValue("DTFix", DataList);
        if(str != null && PsData != null)
        {
            boolean boolDat;
            boolDat = NC.boolValue(str);
            if(NC.noError())
                PsData.setIsTrimFixAspect(boolDat);
            else
            {
                PsData = null;

                System.out.println("NumberFormatException");
            }
        }
        else
            PsData = null;
        //DTPosX
        if(PsData == null)
        {
            System.out.println("getPMDParam -2307");
            return null;
        }
        str = getValue("DTPosX", DataList);
        if(str != null && PsData != null)
        {
            float floatDat;
            floatDat = NC.floatValue(str);
            if(NC.noError())
                PsData.setTrimPosX(floatDat);
            else
            {
                PsData = null;

                System.out.println("NumberFormatException");
            }
        }
        else
            PsData = null;
        //DTPosY
        if(PsData == null)
        {
            System.out.println("getPMDParam -2308");
            return null;
        }
        str = getValue("DTPosY", DataList);
        if(str != null && PsData != null)
        {
            float floatDat;
            floatDat = NC.floatValue(str);
            if(NC.noError())
                PsData.setTrimPosY(floatDat);
            else
            {
                PsData = null;

                System.out.println("NumberFormatException");
            }
        }
        else
            PsData = null;
        //DTWidth
        if(PsData == null)
        {
            System.out.println("getPMDParam -2309");
            return null;
        }
        str = getValue("DTWidth", DataList);
        if(str != null && PsData != null)
        {
            float floatDat;
            floatDat = NC.floatValue(str);
            if(NC.noError())
                PsData.setTrimSizeWidth(floatDat);
            else
            {
                PsData = null;

                System.out.println("NumberFormatException");
            }
        }
        else
            PsData = null;
        //DTHeight
        if(PsData == null)
        {
            System.out.println("getPMDParam -2310");
            return null;
        }
        str = getValue("DTHeight", DataList);
        if(str != null && PsData != null)
        {
            float floatDat;
            floatDat = NC.floatValue(str);
            if(NC.noError())
                PsData.setTrimSizeHeight(floatDat);
            else
            {
                PsData = null;

                System.out.println("NumberFormatException");
            }
        }
        else
            PsData = null;
        //DITile
        if(PsData == null)
        {
            System.out.println("getPMDParam -2311");
            return null;
        }
        str = getValue("DITile", DataList);
        if(str != null && PsData != null)
        {
            boolean boolDat;
            boolDat = NC.boolValue(str);
            if(NC.noError())
                PsData.setIsTiling(boolDat);
            else
            {
                PsData = null;

                System.out.println("NumberFormatException");
            }
        }
        else
            PsData = null;
        // Holds the tile line counts from DINumX and DINumY. They serve only as loop bounds for
        // the DIX and DIY reads below and are not stored on PsData.
        Point PiTolint = new Point();
        //DINumX
        if(PsData == null)
        {
            System.out.println("getPMDParam -2312");
            return null;
        }
        str = getValue("DINumX", DataList);
        if(str != null && PsData != null)
        {
            int intDat;
            intDat = NC.intValue(str);
            if(NC.noError())
                PiTolint.x = intDat;
            else
            {
                PsData = null;

                System.out.println("NumberFormatException");
            }
        }
        else
            PsData = null;
        //DINumY
        if(PsData == null)
        {
            // -2317 is printed after DINumX, DINumY, DISelX, DISelY and every DIX or DIY key, so
            // the code alone does not say which key in this block failed.
            System.out.println("getPMDParam -2317");
            return null;
        }
        str = getValue("DINumY", DataList);
        if(str != null && PsData != null)
        {
            int intDat;
            intDat = NC.intValue(str);
            if(NC.noError())
                PiTolint.y = intDat;
            else
            {
                PsData = null;

                System.out.println("NumberFormatException");
            }
        }
        else
            PsData = null;
        //DISelX
        if(PsData == null)
        {
            System.out.println("getPMDParam -2317");
            return null;
        }
        str = getValue("DISelX", DataList);
        if(str != null && PsData != null)
        {
            int intDat;
            intDat = NC.intValue(str);
            if(NC.noError())
                PsData.setSelectTileX(intDat);
            else
            {
                PsData = null;

                System.out.println("NumberFormatException");
            }
        }
        else
            PsData = null;
        //DISelY
        if(PsData == null)
        {
            System.out.println("getPMDParam -2317");
            return null;
        }
        str = getValue("DISelY", DataList);
        if(str != null && PsData != null)
        {
            int intDat;
            intDat = NC.intValue(str);
            if(NC.noError())
                PsData.setSelectTileY(intDat);
            else
            {
                PsData = null;

                System.out.println("NumberFormatException");
            }
        }
        else
            PsData = null;
        if(PsData == null)
        {
            System.out.println("getPMDParam -2317");
            return null;
        }
        //DIX*F
        StringBuffer		strBuf;
        // Reads DIX0F through DIX{n-1}F, where n is DINumX. With DINumX = 3 that is DIX0F, DIX1F
        // and DIX2F, each appended through setXLine in index order. A count of zero or less reads
        // none.
        for(int  i = 0; i < PiTolint.x; i++)
        {
            strBuf = new StringBuffer();
            strBuf.append(i);
            str = getValue("DIX"+strBuf.toString()+"F", DataList);
            if(str != null && PsData != null)
            {
                float floatDat;
                floatDat = NC.floatValue(str);
                if(NC.noError())
                    PsData.setXLine( new Float(floatDat) );
                else
                {
                    PsData = null;

                    System.out.println("NumberFormatException");
                }
            }
            else
                PsData = null;

            if(PsData == null)
            {
                System.out.println("getPMDParam -2317");
                return null;
            }
        }
        //DIY*F
        for( int i = 0; i < PiTolint.y; i++ )
        {
            // Same pattern for the DIY keys, using the DINumY count and appending through
            // setYLine.
            strBuf = new StringBuffer();
            strBuf.append(i);
            str = getValue("DIY"+strBuf.toString()+"F", DataList);
            if(str != null && PsData != null)
            {
                float floatDat;
                floatDat = NC.floatValue(str);
                if(NC.noError())
                    PsData.setYLine( new Float(floatDat) );
                else
                {
                    PsData = null;

                    System.out.println("NumberFormatException");
                }
            }
            else
                PsData = null;
            if(PsData == null)
            {
                System.out.println("getPMDParam -2317");
                return null;
            }
        }
        //DITabW
        str = getValue("DITabW", DataList);
        // No null check precedes DITabW, because every path that nulled PsData above has already
        // returned.
        if(str != null && PsData != null)
        {
            float floatDat;
            floatDat = NC.floatValue(str);
            if(NC.noError())
                PsData.setFlapSizeWidth(floatDat);
            else
            {
                PsData = null;

                System.out.println("NumberFormatException");
            }
        }
        else
            PsData = null;
        //DITabH
        if(PsData == null)
        {
            // -2318 is printed after both DITabW and DITabH.
            System.out.println("getPMDParam -2318");
            return null;
        }
        str = getValue("DITabH", DataList);
        if(str != null && PsData != null)
        {
            float floatDat;
            floatDat = NC.floatValue(str);
            if(NC.noError())
                PsData.setFlapSizeHeight(floatDat);
            else
            {
                PsData = null;

                System.out.println("NumberFormatException");
            }
        }
        else
            PsData = null;
        //DRender
        if(PsData == null)
        {
            System.out.println("getPMDParam -2318");
            return null;
        }
        str = getValue("DRender", DataList);
        if(str != null && PsData != null)
        {
            boolean boolDat;
            boolDat = NC.boolValue(str);
            if(NC.noError())
                PsData.setBoolColorRender(boolDat);
            else
            {
                PsData = null;

                System.out.println("NumberFormatException");
            }
        }
        else
            PsData = null;
        //DPRender
        if(PsData == null)
        {
            System.out.println("getPMDParam -2319");
            return null;
        }
        str = getValue("DPRender", DataList);
        if(str != null && PsData != null)
        {
            int intDat;
            intDat = NC.intValue(str);
            if(NC.noError())
                PsData.setRenderType(intDat);
            else
            {
                PsData = null;

                System.out.println("NumberFormatException");
            }
        }
        else
            PsData = null;
        //wErrDiff
        if(PsData == null)
        {
            System.out.println("getPMDParam -2320");
            return null;
        }
        // wErrDiff is stored as the decoded string with no conversion, so any present value is
        // accepted.
        str = getValue("wErrDiff", DataList);
        if(str != null && PsData != null)
        {
            PsData.setGosaType(str);
        }
        else
            PsData = null;
        //DPSType
        if(PsData == null)
        {
            System.out.println("getPMDParam -2321");
            return null;
        }
        str = getValue("DPSType", DataList);
        if(str != null && PsData != null)
        {
            int intDat;
            intDat = NC.intValue(str);
            if(NC.noError())
                PsData.setScreenType(intDat);
            else
            {
                PsData = null;

                System.out.println("NumberFormatException");
            }
        }
        else
            PsData = null;
        //DPSNum
        if(PsData == null)
        {
            System.out.println("getPMDParam -2322");
            return null;
        }
        str = getValue("DPSNum", DataList);
        // Number of screen entries to read. DPSNum = 0 gives an empty screen list, and a negative
        // count also reads nothing.
        int		iTmp = 0;
        if(str != null && PsData != null)
        {
            iTmp = NC.intValue(str);
            if(!NC.noError())
            {
                PsData = null;

                System.out.println("NumberFormatException");
            }
        }
        else
            PsData = null;
        //DPS*
        if(PsData == null)
        {
            System.out.println("getPMDParam -2323");
            return null;
        }

        // Screens are numbered from 1, unlike the DIX and DIY keys, which start at 0.
        for( int i = 1; i <= iTmp && PsData != null; i++ )
        {
            strBuf = new StringBuffer();
            // Numbers below 10 get a leading zero: i = 1 gives DPS01Color and i = 12 gives
            // DPS12Color. From 100 on, the number simply has three digits.
            if(i<10)
                strBuf.append("0");
            strBuf.append(String.valueOf(i));
            // A fresh ScreenParamClass for each number collects Color, Freq, Angle and Shape. It
            // is added to PsData only after all four have converted; a failure returns null
            // without adding it.
            ScreenParamClass SsData = new ScreenParamClass();

            //DPS**Color
            str = getValue("DPS"+strBuf.toString()+"Color", DataList);
            // Each screen key has its own check and code: -2325 for Color, -2326 for Freq, -2327
            // for Angle and -2328 for Shape.
            if(str != null && PsData != null)
            {
                int intDat;
                intDat = NC.intValue(str);
                if(NC.noError())
                    SsData.setColor(intDat);
                else
                {
                    PsData = null;

                    System.out.println("NumberFormatException");
                }
            }
            else
                PsData = null;
            if(PsData == null)
            {
                System.out.println("getPMDParam -2325");
                return null;
            }

            //DPS**Freq
            str = getValue("DPS"+strBuf.toString()+"Freq", DataList);
            if(str != null && PsData != null)
            {
                float floatDat;
                floatDat = NC.floatValue(str);
                if(NC.noError())
                    SsData.setFrequency(floatDat);
                else
                {
                    PsData = null;

                    System.out.println("NumberFormatException");
                }
            }
            else
                PsData = null;
            if(PsData == null)
            {
                System.out.println("getPMDParam -2326");
                return null;
            }

            //DPS**Angle
            str = getValue("DPS"+strBuf.toString()+"Angle", DataList);
            if(str != null && PsData != null)
            {
                float floatDat;
                floatDat = NC.floatValue(str);
                if(NC.noError())
                    SsData.setAngle(floatDat);
                else
                {
                    PsData = null;

                    System.out.println("NumberFormatException");
                }
            }
            else
                PsData = null;
            if(PsData == null)
            {
                System.out.println("getPMDParam -2327");
                return null;
            }

            //DPS**Shape
            str = getValue("DPS"+strBuf.toString()+"Shape", DataList);
            if(str != null && PsData != null)
            {
                int intDat;
                intDat = NC.intValue(str);
                if(NC.noError())
                    SsData.setSpotFunction(intDat);
                else
                {
                    PsData = null;

                    System.out.println("NumberFormatException");
                }
            }
            else
                PsData = null;
            if(PsData == null)
            {
                System.out.println("getPMDParam -2328");
                return null;
            }
            
            //Add ScreenData;
            if(PsData != null)
                PsData.addScreenParam(SsData);
        }
        //DPSmooth
        str = getValue("DPSmooth", DataList);
        // As with DITabW, no null check is needed before DPSmooth, because the screen loop returns
        // on any failure.
        if(str != null && PsData != null)
        {
            int intDat;
            intDat = NC.intValue(str);
            if(NC.noError())
                PsData.setSoomthType(intDat);
            else
            {
                PsData = null;

                System.out.println("NumberFormatException");
            }
        }
        else
            PsData = null;
        //OPIPrint
        if(PsData == null)
        {
            System.out.println("getPMDParam -2330");
            return null;
        }
        str = getValue("OPIPrint", DataList);
        if(str != null && PsData != null)
        {
            int intDat;
            intDat = NC.intValue(str);
            if(NC.noError())
                PsData.setOpiPrint(intDat);
            else
            {
                PsData = null;

                System.out.println("NumberFormatException");
            }
        }
        else
            PsData = null;
        //DReprint
        if(PsData == null)
        {
            System.out.println("getPMDParam -2331");
            return null;
        }
        str = getValue("DReprint", DataList);
        if(str != null && PsData != null)
        {
            boolean boolDat;
            boolDat = NC.boolValue(str);
            if(NC.noError())
                PsData.setIsReprint(boolDat);
            else
            {
                System.out.println("NumberFormatException");
                PsData = null;
            }
        }
        else
            PsData = null;
        //DPMark
        if(PsData == null)
        {
            System.out.println("getPMDParam -2332");
            return null;
        }
        str = getValue("DPMark", DataList);
        if(str != null && PsData != null)
        {
            boolean boolDat;
            boolDat = NC.boolValue(str);
            if(NC.noError())
                PsData.setIsMark(boolDat);
            else
            {
                System.out.println("NumberFormatException");
                PsData = null;
            }
        }
        else
            PsData = null;
        //DPPsop
        if(PsData == null)
        {
            System.out.println("getPMDParam -2333");
            return null;
        }
        str = getValue("DPPsop", DataList);
        if(str != null && PsData != null)
        {
            boolean boolDat;
            boolDat = NC.boolValue(str);
            if(NC.noError())
                PsData.setIsOverPrint(boolDat);
            else
            {
                System.out.println("NumberFormatException");
                PsData = null;
            }
        }
        else
            PsData = null;
        //DPLine
        if(PsData == null)
        {
            System.out.println("getPMDParam -2336");
            return null;
        }
        str = getValue("DPLine", DataList);
        if(str != null && PsData != null)
        {
            boolean boolDat;
            boolDat = NC.boolValue(str);
            if(NC.noError())
                PsData.setIsLine(boolDat);
            else
            {
                System.out.println("NumberFormatException");
                PsData = null;
            }
        }
        else
            PsData = null;
        // This final check covers DPLine, the last key read.
        if(PsData == null)
        {
            System.out.println("getPMDParam -2334");
            return null;
        }

        // Reaching this point means every key from OrgWidth to DPLine, plus the colour keys, was
        // present and converted.
        return PsData;
    }

    /**
     * Splits str on & into name=value pairs and returns one CgiTransStrings per pair, in input
     * order. Digits inside a name stay in it; a trailing run of digits becomes the entry's number,
     * and it is also kept in the name when bDelete0 is true. Example with bDelete0 false:
     * DCUCR2=0.5&LUT0F=x gives an entry named DCUCR with number 2, and an entry named LUT0F with
     * no number.
     */
    public Vector transCgiParam(String str, boolean bDelete0) {
        Vector vRet = new Vector();
        boolean boolConvUni;
        int i, st;

        StringBuffer sbTmp, sbName;
        StringBuffer sbNumber;
        char[] c = new char[1];
        int no = 0;
        String sTmp;
        NumberValue numVal = new NumberValue();

        i = 0;
        // i is shared by the name scan and the value scan and only moves forward, so each
        // character is examined once.
        st = str.length();

        while(i < st) {
            sbTmp = new StringBuffer();
            sbName = new StringBuffer();
            sbNumber = new StringBuffer();

            // The decoder is chosen from the first character of the name alone: a leading w or W
            // selects convUniToString.
            c[0] = str.charAt(i);
            if(c[0] == 'w' || c[0] == 'W')
                boolConvUni = true;
            else
                boolConvUni = false;

            // Scans the name up to = or the end of the string. When the string ends before any =,
            // the value buffer stays empty.
            while(c[0] != '=' && i < st) {
                //整数部か判断
                if(c[0] >= '0' && c[0] <= '9') {
                    // Digits are held back in sbNumber until it is known whether more name
                    // characters follow.
                    sbNumber.append(c);

                } else {

                    // A non-digit after digits shows that those digits were inside the name, so
                    // they are flushed into it first; for LUT0F, the 0 is written just before the
                    // F.
                    sbName.append(sbNumber.toString());
                    sbName.append(c);

                    sbNumber = new StringBuffer();

                }

                i++;
                if(i < st) {
                    c[0] = str.charAt(i);

                }
            }
            //末尾の番号も名前に含める
            if(bDelete0) {
                // sbNumber is not cleared here, so with bDelete0 true the entry gets both the name
                // DCUCR2 and the number 2.
                sbName.append(sbNumber);

            }

            //値を回収
            i++;
            // Steps over the = to the first value character. At the end of the string a & is
            // assumed, so the value is left empty.
            if(i < st)
                c[0] = str.charAt(i);
            else
                c[0] = '&';

            // An & right after the = means an empty value, and the value scan is skipped.
            if(c[0] == '&') {
                sTmp = new String("");
            } else {
                // Value characters are copied raw up to the next & or the end; an = inside the
                // value is kept as text.
                while(c[0] != '&' && i < st) {
                    sbTmp.append(c);

                    i++;
                    if(i < st) {
                        c[0] = str.charAt(i);

                    }
                }
            }
            //&トバシ
            if (i < st) {
                i++;
            }
            // Decoding runs once on the complete raw value, so an escape sequence is never split
            // between scans.
            if(boolConvUni)
                sTmp = cgi.convUniToString(sbTmp.toString());
            else
                sTmp = cgi.convPerToString(sbTmp.toString());

            // An entry gets a document number only when its name ended in digits; for DocID12 the
            // number is 12.
            if(sbNumber.length() >= 1) {
                int iTmp;
                iTmp = numVal.intValue(sbNumber.toString());

                // If intValue rejects the digit run, the entry is still added but without a
                // number. With bDelete0 false, those digits then appear in neither the name nor
                // the number.
                if(numVal.noError() == false) {
                    vRet.addElement(new CgiTransStrings(sbName.toString(), sTmp));
                    System.out.println("NumberFormatException");
                } else
                    vRet.addElement(new CgiTransStrings(sbName.toString(), sTmp, iTmp));
            } else
                vRet.addElement(new CgiTransStrings(sbName.toString(), sTmp));
        }

        // Entries keep input order, which getValue relies on when it returns the first of several
        // entries with the same name.
        return vRet;
    }
}
