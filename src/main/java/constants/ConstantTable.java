package constants;

/**
 * A table of fixed int codes; each method answers one code (y0_2 gives them the values 0 to 45).
 */
public interface ConstantTable {

    /**
     * The interface fixes no values; each code comes from the implementing class.
     */
    int R();

    int Y();

    int X();

    int J();

    int I();

    int i0();

    int r();

    int h0();

    int p0();

    int n0();

    int T();

    int U();

    int m0();

    int a0();

    int H();

    int W();

    int c0();

    int w();

    int v();

    int e0();

    int L();

    int B();

    int n();

    int f();

    int o();

    int G();

    int k();

    int A();

    int j();

    int q0();

    int P();

    int C();

    int b0();

    int q();

    int g0();

    int h();

    int l0();

    int x();

    int d();

    int Z();

    int N();

    int c();

    int g();

    int S();

    int y();

    int D();
}
