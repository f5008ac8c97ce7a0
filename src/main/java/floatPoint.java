/**
 * Mutable pair of public float coordinates, copyable through the third constructor.
 */
public class floatPoint
{
    public float fX;
    public float fY;

    public floatPoint()
    {
        fX = 0;
        fY = 0;
    }

    public floatPoint( float fx, float fy )
    {
        fX = fx;
        fY = fy;
    }

    public floatPoint( floatPoint ptFloatData )
    {
        this.fX = ptFloatData.fX;
        this.fY = ptFloatData.fY;
    }
}
