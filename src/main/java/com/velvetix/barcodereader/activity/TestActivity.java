/*
 * Adds the numbers typed into two fields when btnAdd is tapped and shows the sum in txtResult, or
 * shows a toast when either field does not parse.
 */
package com.velvetix.barcodereader.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velvetix.barcodereader.R;

import custom_font.MyEditText;

public class TestActivity extends AppCompatActivity
{
    MyEditText firstNumber, secondNumber;
    TextView addResult;
    Button btnAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        firstNumber = findViewById(R.id.txtNumber1);
        secondNumber = findViewById(R.id.txtNumber2);
        addResult = findViewById(R.id.txtResult);
        btnAdd = findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(v -> {
            // parseDouble throws NumberFormatException on empty or non-numeric text, which is
            // answered with a message instead of a sum.
            try {
                Double number1 = Double.parseDouble(firstNumber.getText().toString());
                Double number2 = Double.parseDouble(secondNumber.getText().toString());
                Double summ = number1 + number2;
                // String.valueOf on the Double gives its decimal form, so entering 2 and 3 shows
                // "5.0", and 0.1 plus 0.2 shows 0.30000000000000004.
                addResult.setText(String.valueOf(summ));
            } catch (NumberFormatException e) {
                Toast.makeText(this, "لطفا دو عدد وارد کنید", Toast.LENGTH_SHORT).show();
            }
        });

    }

}
