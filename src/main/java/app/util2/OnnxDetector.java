/*
 * Runs an object-detection ONNX model on one 640×640 three-channel image and keeps only candidates
 * with a high enough score. detect wraps the flat input as a 1×3×640×640 tensor fed to the input
 * named "images". It reads the first output as a rank-3 float array and passes it to
 * filterDetections, which turns the kept columns into rows.
 */
package app.util2;

import ai.onnxruntime.OnnxTensor;
import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtException;
import ai.onnxruntime.OrtSession;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OnnxDetector {
    public OrtEnvironment environment;
    public OrtSession session;
    public float scoreThreshold = 0.7f;
    public float iouThreshold = 0.7f;

    public OnnxDetector(String modelFilePath) throws OrtException {
        this.environment = OrtEnvironment.getEnvironment();
        this.session = environment.createSession(modelFilePath);
    }

    public float[][] detect(float[] inputData) throws OrtException {
        // inputData must hold exactly 3 × 640 × 640 = 1,228,800 floats in channel-first order.
        // Try-with-resources closes the tensor and the result even when inference throws.
        try (OnnxTensor inputTensor = OnnxTensor.createTensor(environment, FloatBuffer.wrap(inputData), new long[]{1, 3, 640, 640});
             // Run inference
             OrtSession.Result output = session.run(Collections.singletonMap("images", inputTensor))) {
            float[][][] out = (float[][][]) output.get(0).getValue();

            // Process output data to extract information
            float[][] detections = filterDetections(out);

            return detections;
        }
    }

    /**
     * Reads the output as [1][values per candidate][candidates], with row 4 as the score. For
     * example, with 6 rows and scores 0.9, 0.5 and 0.8 across 3 columns, two rows of 6 floats come
     * back. A score of exactly 0.7 is dropped.
     */
    public static float[][] filterDetections(float[][][] output) {
        int varNum = output[0].length;
        int detNum = output[0][0].length;
        // class score 置信度阈值
        final double objScore = 0.7;

        // The size is only an initial capacity guess, and the list grows past it.
        List<float[]> filterDet = new ArrayList<float[]>(detNum / 2);

        for (int i = 0; i < detNum; i++) {
            // 只保留第 5 行得分超过阈值的列
            if (output[0][4][i] > objScore) {
                float[] vec = new float[varNum];
                for (int j = 0; j < varNum; j++)
                    vec[j] = output[0][j][i];
                filterDet.add(vec);
            }
        }


        float[][] detections = new float[filterDet.size()][varNum];
        for (int i = 0; i < filterDet.size(); i++)
            detections[i] = filterDet.get(i);

        return detections;
    }
}
