#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AARs that Maven copied to target/aar (their classes
# go to target/classes), compiles the app's and the libraries' resources with Debian's aapt 1 into
# target/resources.ap_, writes the libraries' R classes to target/generated-sources/r, fails when
# an id that aapt gave differs from the one in the app's R.java, and points Robolectric at the app.
set -euo pipefail
cd "$(dirname "$0")"
app=com/bellatra/epd/app/sharp/assistant
t=target
rm -rf $t/aar-x $t/r-gen $t/generated-sources/r $t/ids-res
mkdir -p $t/aar-x $t/r-gen $t/generated-sources/r $t/ids-res/values $t/classes $t/test-classes/com/android/tools

res=(-S src/main/res -S stubs/date-time-picker/res)
pkgs=com.loper7.date_time_picker
for aar in $t/aar/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
  done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  # Debian's framework-res is Android 10: folders for API 30 and above name what it lacks.
  for dir in "$d"/res/*; do
    if [[ $dir =~ -v([0-9]+) ]] && ((BASH_REMATCH[1] >= 30)); then rm -rf "$dir"; fi
  done
  # What aapt 1 rejects: <id name=.../>, a format on a redeclared android: attr, a percent dimen
  # (made a fraction, and so are the references to it).
  fractions=$(grep -rhoE '<dimen name="[^"]*">[0-9.]*%</dimen>' "$d/res" | sed 's#<dimen name="\([^"]*\)".*#\1#' || true)
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"[^/>]*/>#<item type="id" name="\1"/>#g' \
    -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" \(name="android:[^"]*"\)#<attr \1#g' \
    -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="fraction">\2</item>#g' {} +
  for f in $fractions; do grep -rl "@dimen/$f\b" "$d/res" | xargs -r sed -i "s#@dimen/$f\b#@fraction/$f#g"; done
  res+=(-S "$d/res")
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
done

# Forward @id/ references, and the app's ids that public.xml pins, are declared up front.
{
  echo '<resources>'
  { grep -rhoE '"@id/[A-Za-z0-9_]+"' $t/aar-x/*/res; grep -rhoE '"@\+?id/[A-Za-z0-9_]+"' src/main/res; } |
    sed 's#"@+\?id/\(.*\)"#  <item type="id" name="\1"/>#' | sort -u
  echo '</resources>'
} > $t/ids-res/values/ids.xml
res+=(-S $t/ids-res)

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r-gen -F $t/resources.ap_

# type/name value, for every int field of an R.java; aapt 1 packs the navigation graph as xml.
ids() {
  awk '/static final class [a-z]+/ { t = $5 }
       /static final int [A-Za-z0-9_]+ *=/ { l = $0; sub(/.*int /, "", l); gsub(/[ ;]/, "", l); split(l, a, "=");
         print t "/" a[1], tolower(a[2]) }' "$1" | sed 's#^navigation/#xml/#' | sort
}
differ=$(join <(ids src/main/java/$app/R.java | grep -v '^attr/\|^styleable/') <(ids $t/r-gen/$app/R.java) | awk '$2 != $3')
if [ -n "$differ" ]; then
  echo "Ids that differ from R.java (name, R.java, aapt):"; echo "$differ"; exit 1
fi
# The libraries' R classes: one copy of aapt's R (package aapt) that each package's R extends.
mkdir -p $t/generated-sources/r/aapt
sed -e 's/^package .*;/package aapt;/' -e 's/static final class/static class/' $t/r-gen/$app/R.java > $t/generated-sources/r/aapt/R.java
types=$(sed -n 's/.*static final class \([a-z]*\).*/\1/p' $t/r-gen/$app/R.java)
for p in ${pkgs//:/ }; do
  mkdir -p $t/generated-sources/r/${p//.//}
  { echo "package $p;"; echo "public final class R {"
    for ty in $types; do echo "  public static final class $ty extends aapt.R.$ty {}"; done; echo "}"
  } > $t/generated-sources/r/${p//.//}/R.java
done

cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.bellatra.epd.app.sharp.assistant
EOF
