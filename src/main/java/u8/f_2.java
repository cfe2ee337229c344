package u8;

/** The project's own request listener: L gets the error code of a failed request (-1 for no response). */
public interface f_2 extends wb.a_2 {
    void L(int code);
}
