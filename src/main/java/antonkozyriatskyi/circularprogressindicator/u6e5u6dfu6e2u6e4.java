package antonkozyriatskyi.circularprogressindicator;

public class u6e5u6dfu6e2u6e4 {
    public static int _ۣۢ۟ۧ() {
        return 1;
    }
}
