package com.ralvonia.xdqdb.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The ID number check the real-name upload rests on: a valid number comes back as itself, any
 * fault as its message.
 */
public class IDCardValidateTest {

    @Test
    public void validNumbersComeBackAsThemselves() {
        assertEquals("110101199003074514", IDCardValidate.validate_effective("110101199003074514"));
        assertEquals("11010519491231002x", IDCardValidate.validate_effective("11010519491231002x"));
    }

    @Test
    public void eachFaultHasItsMessage() {
        assertEquals("身份证号码校验位错误", IDCardValidate.validate_effective("110101199003074515"));
        assertEquals("身份证号码应为18位，前17位为数字，最后一位为数字或X",
                IDCardValidate.validate_effective("11010119900307451"));
        assertEquals("身份证号码地区编码错误", IDCardValidate.validate_effective("990101199003074514"));
        assertEquals("身份证号码出生日期无效", IDCardValidate.validate_effective("110101199002304514"));
        assertEquals("身份证号码出生日期不在有效范围", IDCardValidate.validate_effective("110101289003074514"));
    }
}
