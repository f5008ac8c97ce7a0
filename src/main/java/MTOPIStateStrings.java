/**
 * Holds a name, a value and an index, with overloaded getter and setter pairs; intvalue reads the
 * value as a decimal integer.
 */
class MTOPIStateStrings{
    String sName;
    String sValue;
    int iIndex;

    public void name(String valst){
        sName = valst;
    }
    public MTOPIStateStrings(){
        return;
    }

    public int index(){
         return iIndex;
    }
    public void index(int i ){
         iIndex = i;
    }
    public String value(){
         return sValue;
    }
    public void value(String v){
         sValue = v;
    }
    public int intvalue(){
         // Throws NumberFormatException for a null or non-numeric value.
         return Integer.valueOf(sValue).intValue();
    }
    public String name(){
         return sName;
    }
}
