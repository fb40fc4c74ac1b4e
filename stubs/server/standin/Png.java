/*
 * Each row is a zero filter byte plus width RGB triples, repeated height times and zlib-deflated
 * into one IDAT chunk. IHDR and IEND frame that chunk, and chunk() ends each one with a CRC-32 of
 * its type and data.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** Writes a solid-colour RGB PNG (the covers the stand-in server serves). */
final class Png {
    private Png() {
    }

    static byte[] solid(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
                byte[] line = new byte[1 + width * 3];
                for (int x = 0; x < width; x++) {
                    line[1 + x * 3] = (byte) (rgb >> 16);
                    line[2 + x * 3] = (byte) (rgb >> 8);
                    line[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) {
                    deflater.write(line);
                }
            }
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream ihdr = new DataOutputStream(header);
            ihdr.writeInt(width);
            ihdr.writeInt(height);
            ihdr.writeByte(8);  // bit depth
            ihdr.writeByte(2);  // colour type RGB
            ihdr.writeByte(0);
            ihdr.writeByte(0);
            ihdr.writeByte(0);

            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
