package ru.dz.ostrov.frontend.core.util;

import com.thoughtworks.xstream.XStream;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * Средство для сериализации/десериализации XML при помощи библиотеки XStream.
 *
 *
 * @param <T>
 *            Тип объектов.
 * @see XStream
 */
public class XmlSerializer<T> {

	private static final String XML_DECLARATION = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"; //$NON-NLS-1$

	private XStream xstream;

	public XmlSerializer(XStream xstream) {
		if (xstream == null)
			xstream = new XStream();
		this.xstream = xstream;
		// XStream refuses unknown types by default: the application's own beans are allowed.
		this.xstream.allowTypesByWildcard(new String[] { "ru.dz.ostrov.frontend.**" });
	}

	public XmlSerializer() {
		this((XStream) null);
	}

	public XmlSerializer(Class clazz, String clazzAlias) {
		this();
		if (clazzAlias != null)
			xstream.alias(clazzAlias, clazz);
	}

	/**
	 * Создаёт новый экземпляр класса.
	 *
	 * @param types
	 *            Обрабатываемые типы, содержащие аннотации.
	 */
	public XmlSerializer(Class... types) {
		this(null, types);
	}

	/**
	 * Creates a serializer and registers annotations of specified types.
	 *
	 * @param xstream
	 *            Экземпляр XStream; если <code>null</code>, создаётся новый.
	 * @param types
	 *            Обрабатываемые типы, содержащие аннотации.
	 */
	public XmlSerializer(XStream xstream, Class... types) {
		this(xstream);
		this.xstream.processAnnotations(types);
	}

	/**
	 * Регистрация аннотаций.
	 *
	 * @param clazz
	 *            The class.
	 */
	public void registerAnnotations(Class clazz) {
		xstream.processAnnotations(clazz);
	}

	/**
	 * Сериализует.
	 *
	 * @param object
	 *            Объект.
	 *
	 * @return XML, содержащий заданный объект.
	 */
	public String toXml(T object) {
		String out = xstream.toXML(object);
		return XML_DECLARATION + out;
	}

	/**
	 * Десериализует.
	 *
	 * @param xmlString
	 *            XML, описывающий объект.
	 *
	 * @return Объект.
	 */
	public T fromXml(String xmlString) {
		@SuppressWarnings("unchecked")
		T out = (T) xstream.fromXML(xmlString);
		return out;
	}

	public T fromXml(InputStream is) {
		@SuppressWarnings("unchecked")
		T out = (T) xstream.fromXML(is);
		return out;
	}

	/**
	 * Десериализует.
	 *
	 * @param is
	 *            InputStream, содержащий XML, описывающий объект.
	 * @param charset
	 *            Кодировка.
	 *
	 * @return Объект.
	 */
	public T fromXml(InputStream is, String charset)
			throws UnsupportedEncodingException {
		@SuppressWarnings("unchecked")
		T out = (T) xstream.fromXML(new InputStreamReader(is, charset));
		return out;
	}

	public XStream getXStream() {
		return xstream;
	}
}
