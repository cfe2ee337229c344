/*
 * Bundles several unrelated roles in one class: a ViewModel factory that builds models by
 * reflection, a table of fixed integer constants, a Retrofit converter that buffers a response
 * body in memory, and a number parser that scales what it reads. No method reads or writes
 * instance state, and the constructor ignores its argument, so the instances in the static fields
 * behave alike for every shown method.
 */
package androidx.lifecycle;

import com.airbnb.lottie.parser.moshi.JsonReader;
import constants.ConstantTable;
import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import parse.ReaderValues;
import parse.ScaledParser;
import retrofit2.Converter;

public class y0_2 implements ViewModelProvider.Factory, ConstantTable, Converter, ScaledParser {

    public static final y0_2 b = new y0_2(0) ;
    public static final y0_2 c = new y0_2(0) ;
    public static y0_2 a ;

    public y0_2(int i) {
    }

    @Override
    public <T extends ViewModel> T create(Class<T> model) {
        // The outer catch sees everything, including the RuntimeExceptions built below and an
        // InvocationTargetException from a constructor that throws, which the inner clauses don't
        // catch; sneakyThrow rethrows each unchanged and undeclared.
        try {
            try {
                // The model needs a no-argument constructor reachable from here. A result that is
                // not a ViewModel fails the cast with ClassCastException.
                Object result = model.getDeclaredConstructor().newInstance();
                return (T) (ViewModel) result;
            } catch ( NoSuchMethodException exception) {
                // Each reflective failure is wrapped with the model class in the message, and the
                // original exception stays attached as the cause.
                throw new RuntimeException("Cannot create an instance of " + model, exception);
            } catch ( InstantiationException exception) {
                throw new RuntimeException("Cannot create an instance of " + model, exception);
            } catch ( IllegalAccessException exception) {
                throw new RuntimeException("Cannot create an instance of " + model, exception);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int R() {
        return 2;
    }

    @Override
    public int Y() {
        return 3;
    }

    @Override
    public int X() {
        return 4;
    }

    @Override
    public int J() {
        return 1;
    }

    @Override
    public int I() {
        return 0;
    }

    @Override
    public int i0() {
        return 5;
    }

    @Override
    public int r() {
        return 6;
    }

    @Override
    public int h0() {
        return 7;
    }

    @Override
    public int p0() {
        return 8;
    }

    @Override
    public int n0() {
        return 9;
    }

    @Override
    public int T() {
        return 10;
    }

    @Override
    public int U() {
        return 11;
    }

    @Override
    public int m0() {
        return 12;
    }

    @Override
    public int a0() {
        return 13;
    }

    @Override
    public int H() {
        return 14;
    }

    @Override
    public int W() {
        return 15;
    }

    @Override
    public int c0() {
        return 16;
    }

    @Override
    public int w() {
        return 17;
    }

    @Override
    public int v() {
        return 18;
    }

    @Override
    public int e0() {
        return 19;
    }

    @Override
    public int L() {
        return 20;
    }

    @Override
    public int B() {
        return 21;
    }

    @Override
    public int n() {
        return 22;
    }

    @Override
    public int f() {
        return 23;
    }

    @Override
    public int o() {
        return 24;
    }

    @Override
    public int G() {
        return 25;
    }

    @Override
    public int k() {
        return 26;
    }

    @Override
    public int A() {
        return 27;
    }

    @Override
    public int j() {
        return 28;
    }

    @Override
    public int q0() {
        return 29;
    }

    @Override
    public int P() {
        return 30;
    }

    @Override
    public int C() {
        return 31;
    }

    @Override
    public int b0() {
        return 32;
    }

    @Override
    public int q() {
        return 33;
    }

    @Override
    public int g0() {
        return 34;
    }

    @Override
    public int h() {
        return 35;
    }

    @Override
    public int l0() {
        return 36;
    }

    @Override
    public int x() {
        return 37;
    }

    @Override
    public int d() {
        return 38;
    }

    @Override
    public int Z() {
        return 39;
    }

    @Override
    public int N() {
        return 40;
    }

    @Override
    public int c() {
        return 41;
    }

    @Override
    public int g() {
        return 42;
    }

    @Override
    public int S() {
        return 43;
    }

    @Override
    public int y() {
        return 44;
    }

    @Override
    public int D() {
        return 45;
    }


    @Override
    public Object l(JsonReader osDtypeInfo, float num) throws IOException {
        // Reads one number and scales it, so num 0.5 and a read value of 8 give 4.0. Reader
        // failures propagate as IOException.
        return num * ReaderValues.readNumber(osDtypeInfo);
    }

    @Override
    public Object convert(Object responseBody) throws IOException {
        // The argument must be an okhttp ResponseBody; anything else fails this cast before the
        // try, so nothing gets closed.
        ResponseBody responseBody2 = (ResponseBody) responseBody;
        try {
            Buffer memoryFile = new Buffer();

            // The whole stream is read into heap memory, so the returned body no longer depends on
            // the open connection, but a large body is held in full.
            responseBody2.source().readAll(memoryFile);
            MediaType fileType = responseBody2.contentType();
            long fileSize = responseBody2.contentLength();
            // The copy keeps the original content type and declared length; an unknown length of
            // -1 is passed through unchanged.
            return ResponseBody.create(fileType, fileSize, memoryFile);
        }finally {
            // Closing in finally releases the original body even when reading it fails.
            responseBody2.close();
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so any Throwable passes through; the method
        // never returns, and its return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
