/*
 * Renders a QR code with an optional centre logo onto a white canvas and writes centred footer
 * lines beneath it, converted to full-width characters by toSub. The canvas grows by 20 pixels per
 * extra footer line. The result can be saved as a PNG file or encoded as a Base64 JPG string.
 */
package com.dorretia.sdhxgk.asset.device.life.util;

import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.qrcode.QrCodeUtil;
import cn.hutool.extra.qrcode.QrConfig;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Objects;

import javax.imageio.ImageIO;

import java.util.Base64;

public class QrCoder {

    /**
     * 图片宽度
     */
    private static final int IMAGE_WIDTH = 350;
    /**
     * 图片高度
     */
    private static final int IMAGE_HEIGHT = 390;

    /**
     * 二维码宽度
     */
    private static final int QR_CODE_WIDTH = 340;
    /**
     * 二维码高度
     */
    private static final int QR_CODE_HEIGHT = 340;
    /**
     * 图片格式jgp/png...
     */
    private static final String FORMAT_NAME = "JPG";

    /**
     * 创建导出的二维码
     *
     * @param imgLogo 中心二维码的图片
     * @param title 标题信息
     * @param content 二维码内容
     * @param footer 最底部的信息
     * @param endFooter 底部追加的多行信息
     * @return
     */
    public static BufferedImage createQrCode(String imgLogo, String title, String content, String footer, String... endFooter) {

        int titleHeight = 50;


        // Extra canvas height for the endFooter lines: three lines give 60, so the image is 350 by
        // 450.
        int Height = endFooter.length*20;

        /**
         * height代表当前绘制位置的纵坐标
         */
        int height = 0;
        /**
         * 首先先获取图片，然后在图片之上创建画布
         */
        BufferedImage image = new BufferedImage(IMAGE_WIDTH, IMAGE_HEIGHT + Height, BufferedImage.TYPE_INT_RGB);
        Graphics2D main = image.createGraphics();
        main.setColor(Color.white);
        main.fillRect(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT + Height);

        Graphics codePic = image.getGraphics();
        QrConfig config = new QrConfig();

        config.setWidth(QR_CODE_WIDTH);
        config.setHeight(QR_CODE_HEIGHT);

        if(StrUtil.isNotBlank(imgLogo)){
            config.setImg(imgLogo);
        }

        BufferedImage codeImg = QrCodeUtil.generate(content,config);

        // The 340-pixel code sits at x=5, y=0, leaving 5 pixels on each side of the 350-pixel
        // width.
        codePic.drawImage(codeImg, 5, height, QR_CODE_WIDTH, QR_CODE_HEIGHT, null);
        codePic.dispose();

        Graphics2D typeLeft = image.createGraphics();
        typeLeft.setColor(Color.black);
        Font footerFont = new Font("SansSerif", Font.BOLD, 13);
        /**
         * 开启抗锯齿
         */
        typeLeft.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
        // Centring counts each character as 13 pixels, the font size, so a 10-character footer
        // starts at (350 - 130) / 2 = 110. Beyond 26 characters x turns negative.
        int startX = (IMAGE_WIDTH - footerFont.getSize() * footer.length()) / 2;
        // drawString takes a baseline y, so the footer sits on the code's bottom edge at 340. Each
        // endFooter line goes 20 pixels lower (360, 380, and so on) within the 390 + 20n canvas.
        height += QR_CODE_HEIGHT;
        // footer and every endFooter entry must be non-blank, because toSub returns null for blank
        // text and drawString rejects null.
        typeLeft.drawString(toSub(footer), startX, height);

        for(int i = 0;i < endFooter.length;i++){
            String s = endFooter[i];
            int startY = (IMAGE_WIDTH - footerFont.getSize() * s.length()) / 2;
            typeLeft.drawString(toSub(s), startY, height+ (20*(i+1)));
        }
        return image;
    }

    /**
     * 接受一个image和文件存放的绝对路径，生成图片；
     *
     * @param image
     * @param fileLocation
     */
    public static void createImage(BufferedImage image, String fileLocation) {
        if (Objects.nonNull(image)) {
            try {
                // Always writes PNG data, whatever extension fileLocation has, and a null image
                // writes nothing.
                ImageIO.write(image, "png", new File(fileLocation));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 半角转全角
     *
     * @param msg
     * @return
     */
    public static String toSub(final String msg) {
        if(StrUtil.isBlank(msg)){
            return null;
        }
        char[] chars = msg.toCharArray();
        // Spaces become U+3000, and other characters below 127 shift by 65248, so 'A' (65) becomes
        // 65313 'Ａ'. Characters at 127 or above, such as CJK text, stay unchanged.
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == ' ') {
                chars[i] = '\u3000';
            } else if (chars[i] < '\177') {
                chars[i] = (char) (chars[i] + 65248);
            }
        }
        return new String(chars);
    }



    /**
     * @description: 图片转base64字符串
     * @param image
     * @throws IOException
     * @return: String
     **/
    public static String base64ImageString(BufferedImage image) throws IOException {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(image, FORMAT_NAME, bos);
        byte[] bytes = bos.toByteArray();
        String jpgBase64 =  Base64.getEncoder().encodeToString(bytes).trim();
        jpgBase64 = jpgBase64.replaceAll("\n", "").replaceAll("\r", "");
        return jpgBase64;
    }


    public static void main(String[] args) {
        BufferedImage bufferedImage = createQrCode(null, "物资模块","ceshi", "device:mbzcx"+" zxc"+"-", "设备京哈开asc测我是马斯好的zzczxcz","asd你看看sa","uubasd");

        createImage(bufferedImage, "D:/test.png");

        test("1","2");
    }



    /**
     * Prints the varargs count and the array's default toString.
     */
    public static void test(String...code){

        System.out.println(code.length);
        System.out.println(code);

    }
}
