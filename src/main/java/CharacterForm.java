/*
 * Shows a small window that collects a character name and a class, either Guerreiro or Mago. A
 * mouse press on the create button hands both values to the shared InterfaceJogador's conectar and
 * then hides the window. Because closing only hides the frame, the owner can show the same
 * instance again with setVisible(true).
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class CharacterForm extends JFrame {
	private JPanel contentPane;
	private JTextField textField;
	private InterfaceJogador interfaceJogador;
	/**
	 * Built when the field is initialised, so it already exists when the constructor attaches it
	 * to the create button.
	 */
	private MouseAdapter mouseClick = new CharacterForm.ActionClickButton();
	private JComboBox<String> comboBox = new JComboBox<String>();
	/**
	 * Create the frame.
	 */
	public CharacterForm(InterfaceJogador interfaceJogador) {
		
		this.interfaceJogador = interfaceJogador;
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		setBounds(100, 100, 418, 326);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With a null layout, each component's position and size come only from its setBounds
		// call.
		contentPane.setLayout(null);
		
		
		JLabel title = new JLabel("Criar Personagem");
		title.setBounds(147, 12, 143, 41);
		contentPane.add(title);
		
		JLabel nameLbl = new JLabel("Nome");
		nameLbl.setBounds(42, 83, 70, 15);
		contentPane.add(nameLbl);
		
		textField = new JTextField();
		textField.setBounds(42, 100, 216, 19);
		contentPane.add(textField);
		textField.setColumns(10);
		

		// informarClasse reads whichever combo box is in this field, so this is the one the user
		// sees.
		comboBox = new JComboBox<String>();
		comboBox.setBounds(42, 153, 216, 24);
		comboBox.addItem("Guerreiro");
		comboBox.addItem("Mago");
		contentPane.add(comboBox);
		
		JLabel classLbl = new JLabel("Classe");
		classLbl.setBounds(42, 131, 70, 15);
		contentPane.add(classLbl);
		
		JLabel infoLbl = new JLabel("");
		infoLbl.setBounds(44, 245, 335, 15);
		contentPane.add(infoLbl);
		
		JButton createBtn = new JButton("Criar! ");
		createBtn.setBounds(262, 210, 117, 25);
		// Only a mouse press triggers creation. Keyboard activation of the button fires action
		// events, and nothing here listens for those.
		createBtn.addMouseListener(mouseClick);
		contentPane.add(createBtn);
	}
	
	public String informarNome() {
		return this.textField.getText();
	}
	
	public String informarClasse() {
		// The first item added is selected automatically, so this returns "Guerreiro" unless the
		// user picks "Mago".
		return (String) this.comboBox.getSelectedItem();
	}
	
	private class ActionClickButton extends MouseAdapter {
		public void mousePressed(MouseEvent me) {
			// Both values are read at the moment of the press. conectar asks for the server
			// address before this window hides.
			interfaceJogador.conectar(informarNome(), informarClasse());
			setVisible(false);
		}
	}

}
