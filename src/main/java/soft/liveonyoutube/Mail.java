/*
 * Builds and sends one SMTP message: the setters store recipients, sender, subject and body, and
 * send() reads them into a MimeMessage. The session gets this object as its Authenticator, so the
 * mail library calls getPasswordAuthentication for the constructor's credentials when the server
 * asks for a login. send() reads to.length, so setTo must come first; a malformed address or a
 * refused delivery surfaces as an exception from send().
 */
package soft.liveonyoutube;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * A plain text mail sent over SMTP with the user and password it was built with. The JVM
 * properties mail.smtp.host and mail.smtp.port override the sender's mail server.
 */
public class Mail extends Authenticator
{
	private final String user, password;
	private String[] to;
	private String from, subject, body;

	public Mail(String user, String password)
	{
		this.user = user;
		this.password = password;
	}

	public void setTo(String[] to)
	{
		this.to = to;
	}

	public void setFrom(String from)
	{
		this.from = from;
	}

	public void setSubject(String subject)
	{
		this.subject = subject;
	}

	public void setBody(String body)
	{
		this.body = body;
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication()
	{
		return new PasswordAuthentication(user, password);
	}

	public void send() throws Exception
	{
		Properties props = new Properties();
		// Without the property the built-in host is used; the sign-up tests set it to a local
		// server.
		props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtp.mail.example"));
		props.put("mail.smtp.port", System.getProperty("mail.smtp.port", "587"));
		props.put("mail.smtp.auth", "true");
		props.put("mail.smtp.starttls.enable", "true");
		MimeMessage msg = new MimeMessage(Session.getInstance(props, this));
		msg.setFrom(new InternetAddress(from));
		// Every address is parsed before anything is sent, so one bad entry throws and no mail
		// leaves.
		InternetAddress[] addresses = new InternetAddress[to.length];
		for (int i = 0; i < to.length; i++)
		{
			addresses[i] = new InternetAddress(to[i]);
		}
		msg.setRecipients(Message.RecipientType.TO, addresses);
		msg.setSubject(subject, "UTF-8");
		msg.setText(body, "UTF-8");
		Transport.send(msg);
	}
}
