/**
 * Holds an iDpiH/iDpiV pair that can be copied from another instance, compared with two ints, and
 * formatted as text.
 */
public class DpiClass{

    public int iDpiH ;
    public int iDpiV ;

    public DpiClass( int iDpiH ,int iDpiV ){
        this.iDpiH = iDpiH ;
        this.iDpiV = iDpiV ;
    }

//
// 	get Dpi string style
//
    public String getDpiStr(){
        // For example, 300 and 600 give "300x600".
        return new String( new StringBuffer().append( iDpiH ).append( "x" ).append( iDpiV ).toString() ) ;
    }

//
// 	set Dpi
//
    public void setParam( DpiClass ldc ){
        iDpiH = ldc.iDpiH ;
        iDpiV = ldc.iDpiV ;
    }

//
// 	compare Dpi
//
    public boolean compare( int iDpiH ,int iDpiV ){

        if( this.iDpiH == iDpiH && this.iDpiV == iDpiV ){
            return true ;
        }

        return false ;
    }
}
