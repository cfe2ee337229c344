package com.selviro.velbevan.ui;

import java.util.ArrayList;

class StringListTypeToken2 extends g9.a_2<ArrayList<String>> {
    StringListTypeToken2() {
    }
}
